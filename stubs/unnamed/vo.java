// Stand-in for the lifecycle library's requery factory: b(model) is told of a reused view model.
package unnamed;

public interface vo {
    void b(ro model);
}
