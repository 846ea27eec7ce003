package androidx.emoji2.text;

/** Stand-in for AndroidX emoji's init callback: b when loading succeeded, a when it failed. */
public abstract class h {

    public void a() {
    }

    public void b() {
    }
}
