// Stand-in for the fragment library's FragmentTransaction: replace(containerId, fragment) replaces
// what the container shows, remove(fragment) removes it, commit() commits; like the real one, the
// commit runs on the main looper after the caller returns.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        operations.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        operations.add(() -> manager.remove(fragment));
        return this;
    }

    public void commit() {
        new Handler(Looper.getMainLooper()).post(() -> operations.forEach(Runnable::run));
    }
}
