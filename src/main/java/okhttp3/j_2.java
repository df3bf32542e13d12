/*
 * Callback pair: d gets a Call's Response, f its IOException.
 */
package okhttp3;

import java.io.IOException;

public interface j_2 {
    void d(Call call, Response saveItem);

    void f(Call call, IOException e);
}
