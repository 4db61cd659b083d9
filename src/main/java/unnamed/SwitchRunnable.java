/*
 * Runnable that chooses one of thirty actions by its type code; each casts target to the class
 * that action needs and calls into it, so a target of the wrong class throws ClassCastException
 * when run. The PlayerMessage constructor fixes type 29, which falls to the default branch that
 * delivers the message. Shared state is touched in case 3 under the operation's lock, in case 13
 * on the controller's pending flush counter, and in the retry path under the retrier's monitor.
 */
package unnamed;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBMetricsProcessor;
import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.ConfirmConsentActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.BeatIndicator;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.Aq;
import com.inmobi.media.Ej;

import java.util.ArrayList;

public final class SwitchRunnable implements Runnable {
	public final Object target;
	public final int type;

	public SwitchRunnable(Object who, androidx.media3.exoplayer.PlayerMessage mutex) {
		this.type  = 29;
		this.target = mutex;
	}

	public SwitchRunnable(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void run() {
		int currentAction = this.type;

		int idx = 0;
		switch(currentAction) {
			case 0: {
				TaskCompletionSource source = (TaskCompletionSource)this.target;
				try {
					// Any exception from the query is reported and the source is still completed
					// with null, so the task always gets a result.
					source.setResult(((StatusProvider) ServiceRegistry.get()).query(false, true));
				} catch (Exception e) {
					AcraApplication.reportException(e);
					source.setResult((Object)null);
				}
				return;
			}
			case 1:
				ApsInterstitialActivity.b((ApsInterstitialActivity)this.target);
				return;
			case 2:
				Aq.a((Aq)this.target);
				return;
			case 3: {
				PendingOperation operation = (PendingOperation)this.target;
				// Each run decrements remaining; the operation completes only when the count
				// reaches exactly zero, and going below zero fails it with IllegalStateException.
				// Example: remaining 2 needs two runs, and the second one completes it. A finished
				// operation is left untouched.
				synchronized (operation.lock) {
					if (!operation.finished) {
						long remaining = operation.remaining - 1L;
						operation.remaining = remaining;
						if (remaining > 0L) {
							return;
						}

						if (operation.remaining < 0L) {
							operation.setFailure(new IllegalStateException());
							return;
						}

						operation.complete();
						return;
					}
				}
				return;
			}
			case 4:
				this.retryDelivery();
				return;
			case 5: {
				ThumbSlider slider = (ThumbSlider)this.target;
				slider.setActiveThumbIndex(-1);
				slider.invalidate();
				return;
			}
			case 6: {
				BeatIndicator indicator = (BeatIndicator)this.target;
				int sizeMode = BeatIndicator.DEFAULT_VALUE;
				ImageView[] images = indicator.beatViews;
				// Only a single-beat indicator gets its image reset, to the drawable for beat 1.
				if (images.length == 1) {
					images[0].setImageDrawable(indicator.getBeatDrawable(1));
					return;
				}

				return;
			}
			case 7:
				((CarouselLayoutManager)this.target).requestLayout();
				return;
			case 8:
				((StateView)this.target).setEnabledState(true);
				return;
			case 9:
				((DeferredUpdate)this.target).apply();
				return;
			case 10: {
				CollectionFragment fragment = (CollectionFragment)this.target;
				MenuItem searchMenuItem = fragment.searchMenuItem;
				if (searchMenuItem != null) {
					searchMenuItem.collapseActionView();
					return;
				}

				return;
			}
			case 11: {
				PendingAction pending = (PendingAction)this.target;
				Runnable callback = pending.callback;
				if (callback != null) {
					callback.run();
					// The callback is cleared after it runs, so running this action again does
					// nothing.
					pending.callback = null;
					return;
				}

				return;
			}
			case 12:
				u10.c((u10)this.target);
				return;
			case 13: {
				FrameSinkController controller = (FrameSinkController)this.target;
				// Pairs with VideoSinkHolder.reset, which increments pendingFlushCount, flushes
				// and posts this case. The processor is flushed again only when a decrement brings
				// the count to zero, and a negative count goes to Logger2.fail. Example: two
				// resets give a count of 2; the first run leaves 1 and returns, and the second
				// reaches 0 and flushes.
				int pending = controller.pendingFlushCount;
				controller.pendingFlushCount = pending - 1;
				if (pending - 1 <= 0) {
					if (controller.pendingFlushCount < 0) {
						Logger2.fail(String.valueOf(controller.pendingFlushCount));
						return;
					}

					controller.processor.flush();
					return;
				}

				return;
			}
			case 14: {
				ConfirmConsentActivity activity = (ConfirmConsentActivity)this.target;
				activity.finish();
				return;
			}
			case 15: {
				Toast toast = Toast.makeText(((ExportSharer)this.target).context, R.string.export_file_io_error, Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			case 16:
				((SelectorLauncher)this.target).getCallback()
						.onError(new LaunchError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4));
				return;
			case 17: {
				ResultCallback callback = ((SelectorSession)this.target).callback;
				if (callback != null) {
					callback.onFailure(new SelectorError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 5));
					return;
				}

				// A null callback raises Kotlin's uninitialized-property exception for "callback",
				// so the throw after it is never reached.
				kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback");
				throw null;
			}
			case 18: {
				ResultCallback resultCallback = (ResultCallback)this.target;
				resultCallback.onResult((Object)null);
				return;
			}
			case 19:
				DTBInterstitialActivity.a((DTBInterstitialActivity)this.target);
				return;
			case 20:
				DTBMetricsProcessor.b((DTBMetricsProcessor)this.target);
				return;
			case 21: {
				AnalyticsDispatcher dispatcher = (AnalyticsDispatcher)this.target;
				dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventAction(7));
				dispatcher.listeners.release();
				return;
			}
			case 22: {
				RenderClock renderer = (RenderClock)this.target;
				// pendingUpdate is set and the counter reset only once elapsedUs reaches 300000.
				if (renderer.elapsedUs >= 300000L) {
					((PlayerStateHolder)renderer.owner.player).pendingUpdate = true;
					renderer.elapsedUs = 0L;
					return;
				}

				return;
			}
			case 23: {
				TransitionEffect effect = (TransitionEffect)this.target;
				if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "Transition for all operations has completed");
				}

				// completeEffect is called on every entry's operation, in list order.
				ArrayList entries = effect.entries;
				int size = entries.size();

				while(idx < size) {
					Object entry = entries.get(idx);
					idx++;
					((EffectOperation)((TransitionEntry)entry).operation).completeEffect(effect);
				}

				return;
			}
			case 24:
				((PendingCall)this.target).execute();
				return;
			case 25: {
				DropdownToggle toggle = (DropdownToggle)this.target;
				// The icon is updated from the popup's current showing state, and that state is
				// then stored.
				boolean popupShowing = toggle.autoCompleteView.isPopupShowing();
				toggle.updateIconState(popupShowing);
				toggle.popupShowing = popupShowing;
				return;
			}
			case 26: {
				SearchableFragment fragment = (SearchableFragment)this.target;
				MenuItem searchItem = fragment.searchItem;
				if (searchItem != null) {
					searchItem.collapseActionView();
					return;
				}

				return;
			}
			case 27:
				Ej.a((Ej)this.target);
				return;
			case 28:
				((ContentFragment)((ViewHolderTask)this.target).host).overlayView.setVisibility(View.VISIBLE);
				return;
			default: {
				androidx.media3.exoplayer.PlayerMessage message = (androidx.media3.exoplayer.PlayerMessage)this.target;

				try {
					if (false) {
						throw (androidx.media3.exoplayer.ExoPlaybackException) null;
					}
					// acquires and releases the message's monitor before delivery
					synchronized (message) {
						if (message.isCanceled()) {
							return;
						}
					}

					// A canceled message returns above without delivery; markAsProcessed sits in
					// finally, so a delivered message is marked even if handleMessage throws.
					try {
						message.getTarget().handleMessage(message.getType(), message.getPayload());
					} finally {
						message.markAsProcessed(true);
					}
				} catch (androidx.media3.exoplayer.ExoPlaybackException error) {
					// A playback exception is logged and then rethrown through
					// InsetListener.throwRuntime.
					Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
					InsetListener.throwRuntime(error);
				}

				return;
			}
		}
	}

	private void retryDelivery() {
		ConnectionRetrier retrier = (ConnectionRetrier)this.target;
		// retryScheduled is cleared before anything else, even when the retrier is closed.
		retrier.retryScheduled.set(false);
		if (!retrier.closed) {
			try {
				retrier.session.client.start();
				retrier.updateState(ConnectionRetrier.stateOf(retrier.session));
				retrier.notifyListeners();
			} catch (IllegalStateException e) {
				AcraApplication.reportException(e);
				// After start fails, a new retry is scheduled under the retrier's lock only when
				// it is not closed, not stopped and has no pending retry.
				synchronized (retrier) {
					if (!retrier.closed && !retrier.stopped && retrier.pendingRetry == null) {
						retrier.pendingRetry = (RetryHandle) retrier.manager.retryScheduler.schedule(retrier.session, retrier.tag);
					}
				}
			}
		}
	}

}
