// Stand-in for the fragment library's transaction: e(containerId, fragment) replaces what the
// container shows, m(fragment) removes it, c() commits; like the real one, the commit runs on the
// main looper after the caller returns.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class a {
    private final q manager;
    private final ArrayList<Runnable> operations = new ArrayList<>();

    public a(q manager) {
        this.manager = manager;
    }

    public a e(int containerId, k fragment) {
        operations.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    public a m(k fragment) {
        operations.add(() -> manager.remove(fragment));
        return this;
    }

    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> operations.forEach(Runnable::run));
    }
}
