/*
 * Runnable that releases the manager of the SessionHolder it was built with; the mode value is
 * kept and switched on, and each branch makes the same release call.
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
    public final int mode;
    public final SessionHolder target;

    public CallbackRunnable(SessionHolder target, int callback)
    {
        this.mode = callback;
        this.target = target;
    }

    @Override
    public final void run()
    {
        int i = this.mode;
        SessionHolder sessionHolder = this.target;
        switch (i)
        {
            case 0:
                sessionHolder.manager.release();
                break;

            default:
                sessionHolder.manager.release();
                break;
        }
    }
}
