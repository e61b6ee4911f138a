/*
 * Five string getters that describe one challenge, read while the challenge runs.
 */
package w5;

public interface b_2 {
    String a();

    String b();

    String c();

    String d();

    String e();
}
