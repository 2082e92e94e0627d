package common.nimblonia.gamepad_plus.mapping;

// The gamepad's inputs: the buttons in the order of GLFW's gamepad state, then the two triggers
public enum ControllerKey {
    A, B, X, Y, LB, RB, BACK, START, GUIDE, LS, RS, DPAD_UP, DPAD_RIGHT, DPAD_DOWN, DPAD_LEFT, LT, RT, NULL
}
