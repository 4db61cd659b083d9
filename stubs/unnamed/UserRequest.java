// Stand-in for firebase-auth's internal user request (the app's copy names it UserRequest), not
// served: an AuthOperation with its action type (5 reloads the user); the stand-in auth client
// fails every request.
package unnamed;

public final class UserRequest extends AuthOperation {
    public final int flags;

    public UserRequest(int actionType, int flags) {
        this.actionType = actionType;
        this.flags = flags;
    }
}
