/*
 * Runnable that forwards to one of two static t2 methods chosen by mode. Mode 0 calls t2.d on the
 * target, and any other mode calls t2.f.
 */
package unnamed;

public final class CallbackRunnable3 implements Runnable {

	public final int mode;

	public final com.inmobi.media.t2 target;

	public CallbackRunnable3(com.inmobi.media.t2 target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		com.inmobi.media.t2 target = this.target;
		switch (mode) {
			case 0:
				com.inmobi.media.t2.d(target);
				return;
			default:
				com.inmobi.media.t2.f(target);
				return;
		}
	}
}
