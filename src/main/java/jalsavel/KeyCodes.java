/*
 * Raw key codes compared against keyPressed values: the digit codes are the characters '2' to '8',
 * and the negative ones are device-specific arrow, soft and fire keys.
 */
package jalsavel;

/** 按键码 */
interface KeyCodes
{
    public static final int
        KEY_UP_ARROW  = -1,
        KEY_2         = 50,
        KEY_DOWN_ARROW= -2,
        KEY_8         = 56,
        KEY_LEFT_ARROW= -3,
        KEY_4         = 52,
        KEY_RIGHT_ARROW= -4,
        KEY_6         = 54,
        KEY_LEFT_SOFT = -6,
        KEY_RIGHT_SOFT= -7,
        KEY_FIRE      = -10,
        KEY_5          = 53;
}
