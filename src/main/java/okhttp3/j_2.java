package okhttp3;

import java.io.IOException;

/**
 * Has two abstract methods and no defaults; implementers must supply both.
 */
public interface j_2 {
    void d(i_2 call, J_2 saveItem);

    void f(i_2 call, IOException e);
}
