package common.nimblonia.gamepad_plus.mapping;

// One key, or two held together; (NULL, NULL) is unbound
public record ControllerKeyBind(ControllerKey key1, ControllerKey key2) {
}
