// Stand-in for the obfuscated name (u0_2) under which the app's code names AndroidX Lifecycle's
// MutableLiveData, with the obfuscated members it calls: k observes for an owner, q removes an owner's
// observers, r sets the value.
package androidx.lifecycle;

public class u0_2<T> extends MutableLiveData<T> {

    public u0_2() {
    }

    public u0_2(T value) {
        super(value);
    }

    public void k(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void q(LifecycleOwner owner) {
        removeObservers(owner);
    }

    public void r(T value) {
        setValue(value);
    }
}
