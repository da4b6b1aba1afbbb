package x0;

/** Base of the licence checker's callback lambdas. */
public class a_2 {
    public a_2() {
    }
}
