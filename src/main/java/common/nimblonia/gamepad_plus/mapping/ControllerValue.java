/*
 * Two constants, LEFT_AXIS and RIGHT_AXIS, naming the controller's axis values.
 */
package common.nimblonia.gamepad_plus.mapping;

public enum ControllerValue {
    LEFT_AXIS, RIGHT_AXIS
}
