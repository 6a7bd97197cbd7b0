/*
 * An empty class whose private constructor prevents any instance from being created.
 */
package common;

public class GameHelper {

    private GameHelper() {
    }
}
