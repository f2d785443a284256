package unnamed;

/**
 * The calculator's input states: 1 next number, 2 add, 3 subtract, 4 multiply, 5 divide,
 * 7 result.
 */
public final class CalcStates {

    public static boolean isIn(int state, int code) {
        return state == code;
    }

    public static boolean matches(int state, int code) {
        return isIn(state, code);
    }

    /**
     * The operation of an operator state: 1 add, 2 subtract, 3 multiply, 4 divide, 0 for any
     * other state.
     */
    public static int operatorIndex(int state) {
        return state >= 2 && state <= 5 ? state - 1 : 0;
    }
}
