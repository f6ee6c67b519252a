/*
 * Defines four fixed result constants, each with an integer code and a label, in the style of an
 * enumeration. Each constructor call stores its instance in the static values array at the given
 * slot. Both convert methods search that array, one by code and one by label.
 */
package ixladex;

import java.io.Serializable;

public final class holiday_result_t implements Serializable {
    private holiday_result_t(int index, int code, String label) {
        this.label = new String();
        this.code = code;
        this.label = label;
        values[index] = this;
    }

    /**
     * Scans values in slot order for a matching code; for example, convert(-1) returns
     * HOLIDAY_EXPIRED from slot 2. No match fails the assert when assertions are on and otherwise
     * returns null.
     */
    public static holiday_result_t convert(int i) {
        int j = 0;
        while (true) {
            if (j >= values.length) {
                break;
            }
            if (values[j].value() == i) {
                return values[j];
            }
            j++;
        }
        assert false;
        return null;
    }

    /**
     * Matches s against each label with case-sensitive equals; for example,
     * convert("HOLIDAY_SUCCESS") returns slot 1.
     */
    public static holiday_result_t convert(String s) {
        int i = 0;
        while (true) {
            if (i >= values.length) {
                break;
            }
            if (values[i].toString().equals(s)) {
                return values[i];
            }
            i++;
        }
        assert false;
        return null;
    }

    public int value() {
        return code;
    }

    public String toString() {
        return label;
    }

    public static final int _HOLIDAY_ERROR = 0;
    public static final int _HOLIDAY_SUCCESS = 1;
    public static final int _HOLIDAY_EXPIRED = -1;
    public static final int _HOLIDAY_INVALID = -2;
    // Must be declared before the constants below, whose constructors register themselves here.
    private static holiday_result_t values[] = new holiday_result_t[4];
    public static final holiday_result_t HOLIDAY_ERROR = new holiday_result_t(0, 0, "HOLIDAY_ERROR");
    public static final holiday_result_t HOLIDAY_SUCCESS = new holiday_result_t(1, 1, "HOLIDAY_SUCCESS");
    public static final holiday_result_t HOLIDAY_EXPIRED = new holiday_result_t(2, -1, "HOLIDAY_EXPIRED");
    public static final holiday_result_t HOLIDAY_INVALID = new holiday_result_t(3, -2, "HOLIDAY_INVALID");
    private String label;
    private int code;

}
