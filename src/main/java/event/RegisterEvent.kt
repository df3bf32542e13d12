package event

/** The EventBus event BaseActivity subscribes to, so every activity it registers has a subscriber method. */
class RegisterEvent
