package okhttp3;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface h {
    i_2 h(D_2 request);
}
