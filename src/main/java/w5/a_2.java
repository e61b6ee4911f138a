/*
 * Empty marker type that request parameters implement and that l_2 returns.
 */
package w5;

public interface a_2 {
}
