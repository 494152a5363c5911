/*
 * A callback that receives one int value and returns nothing.
 */
package welsara;

interface IntHandler {
    void handle(int i);
}
