/*
 * Handler callback with two roles chosen by type. For type 0 it runs a timer held in a
 * MatcherState: current is a CountdownState where mode 1 counts up from a start time and mode 2
 * counts down to an end time, both on the elapsedRealtime clock; tick reports progress through
 * update and posts the next message 11 to matcherState.handler, so each tick schedules the next
 * until the mode changes. Other types clean up and time out supervised service connections while
 * holding the supervisor's connections lock.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.melvario.metronome.ui.StopAfterXControlView;
import com.google.android.gms.common.internal.zzn;

public final class ServiceMessageHandler implements Handler.Callback {
    public final int type;
    public final Object owner;

    public ServiceMessageHandler(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Any mode other than 1 or 2 schedules nothing, which ends the tick chain.
     */
    public void tick() {
        MatcherState matcherState = (MatcherState) this.owner;
        CountdownState current = (CountdownState) matcherState.current;
        int mode = current.mode;
        if (mode == 1) {
            matcherState.update(SystemClock.elapsedRealtime() - ((CountdownState) matcherState.current).time, true);
            long runningSince = SystemClock.elapsedRealtime() - ((CountdownState) matcherState.current).time;
            // The next tick lands just past the next whole second of elapsed time: after 2350 ms
            // it waits 1001 - 350 = 651 ms, reaching 3001.
            long nextTickTime = 1001 - (runningSince % 1000);
            scheduleTick(nextTickTime);
        } else if (mode == 2) {
            final long remaining = current.time - SystemClock.elapsedRealtime();
            // Time is up: the same reset and control notification as message 14 run, and no
            // further tick is posted.
            if (remaining <= 0) {
                matcherState.current = CountdownState.IDLE;
                ControlHolder holder = (ControlHolder) matcherState.holder;
                holder.called = false;
                StopAfterXControlView ctrl = (StopAfterXControlView) holder.control;
                ctrl.handler.removeCallbacksAndMessages(null);
                ctrl.handler.sendEmptyMessage(3);
            } else {
                matcherState.update(remaining, false);
                final long remainingTicks = ((CountdownState) matcherState.current).time - SystemClock.elapsedRealtime();
                if (remainingTicks > 0) {
                    // Waiting for the sub-second remainder puts ticks on whole seconds left: 4300
                    // ms left waits 300 ms.
                    long nextTickTime = remainingTicks % 1000;
                    scheduleTick(nextTickTime);
                } else {
                    // Time ran out between the two clock reads, so the next tick runs at once and
                    // takes the stop branch.
                    scheduleTick(0);
                }
            }
        }
    }

    public void scheduleTick(long ms) {
        MatcherState matcherState = (MatcherState) this.owner;

        // A negative delay is raised a whole second at a time, e.g. -250 becomes 750.
        while (ms < 0)
            ms += 1000;
        Handler handler = (Handler) matcherState.handler;
        Message m = handler.obtainMessage(11);
        handler.sendMessageDelayed(m, ms);
    }

    // Type 0 drives the countdown (11 tick, 12 count up, 13 count down, 14 stop and notify, 15 reset);
    // any other type handles service connection unbinding (0) and bind timeouts (1).
    @Override
    public final boolean handleMessage(Message message) {
        // answer stays true for every type 0 message, known code or not.
        boolean answer = true;
        switch (type) {
            case 0: {
                CountdownState obj = CountdownState.IDLE;
                MatcherState matcherState = (MatcherState) owner;
                Handler handler = (Handler) matcherState.handler;

                switch (message.what) {
                    case 12:
                        Long time = (Long) message.obj;
                        if (time != null) {
                            long timeMs = time;
                            // Message 12 restarts counting up only if not already counting up from
                            // a start within 1000 ms of the new one, so repeats do not reset the
                            // ticks; a null obj is ignored.
                            if (!(((CountdownState) matcherState.current).mode == 1 && Math.abs(timeMs - ((CountdownState) matcherState.current).time) <= 1000)) {
                                // Pending ticks are dropped before tick posts a fresh one, leaving
                                // one tick chain.
                                handler.removeMessages(11);
                                matcherState.current = new CountdownState(1, timeMs);
                                tick();
                            }
                        }
                        break;
                    case 14:
                        matcherState.current = obj;
                        // Clearing queued ticks, then the control's own queue, before sending it
                        // message 3 leaves only the stop notice pending there.
                        handler.removeMessages(11);
                        ControlHolder holder = (ControlHolder) matcherState.holder;
                        holder.called = false;
                        StopAfterXControlView ctrl = (StopAfterXControlView) holder.control;
                        ctrl.handler.removeCallbacksAndMessages(null);
                        ctrl.handler.sendEmptyMessage(3);
                        break;
                    case 13:
                        Long dest = (Long) message.obj;
                        if (dest != null) {
                            long destMs = dest;
                            if (!(((CountdownState) matcherState.current).mode == 2 && Math.abs(destMs - ((CountdownState) matcherState.current).time) <= 1000)) {
                                handler.removeMessages(11);
                                // Counting down also drops queued 12 and 13 requests, so an older
                                // count-up or target cannot replace this one.
                                handler.removeMessages(13);
                                handler.removeMessages(12);
                                matcherState.current = new CountdownState(2, destMs);
                                tick();
                            }
                        }
                        break;

                    case 15:
                        // Message 15 resets like 14 but leaves the control alone.
                        matcherState.current = obj;
                        handler.removeMessages(11);
                        break;
                    case 11:
                        tick();
                        break;
                }
                break;
            }
            default: {
                switch (message.what) {
                    case 0:
                        ServiceSupervisor supervisor = (ServiceSupervisor) owner;
                        synchronized (supervisor.connections) {
                            zzn config = (zzn) message.obj;
                            SupervisedConnection connection = (SupervisedConnection) supervisor.connections.get(config);
                            // Message 0 removes a connection only once it has no clients; a bound
                            // one is first unbound and marked unbound.
                            if (connection != null && connection.clients.isEmpty()) {
                                if (connection.bound) {
                                    zzn connectionConfig = connection.config;
                                    ServiceSupervisor owningSupervisor = connection.supervisor;
                                    // Removing the pending message 1 for this config keeps its
                                    // bind timeout from firing after the unbind.
                                    owningSupervisor.handler.removeMessages(1, connectionConfig);
                                    owningSupervisor.tracker.unbind(owningSupervisor.context, connection);
                                    connection.bound = false;
                                    connection.state = 2;
                                }
                                supervisor.connections.remove(config);
                            }
                            // Both connection cases break inside the lock, so neither falls
                            // through to default.
                            break;
                        }
                    case 1:
                        ServiceSupervisor timedOutSupervisor = (ServiceSupervisor) owner;
                        synchronized (timedOutSupervisor.connections) {
                            zzn timedOutConfig = (zzn) message.obj;
                            SupervisedConnection timedOutConnection = (SupervisedConnection) timedOutSupervisor.connections.get(timedOutConfig);
                            // A timeout acts only on a connection still in state 3; it logs with a
                            // new Exception for the stack trace and reports a disconnect,
                            // substituting a placeholder component name when none was recorded.
                            if (timedOutConnection != null && timedOutConnection.state == 3) {
                                String valueOf = String.valueOf(timedOutConfig);
                                Log.e("GmsClientSupervisor", valueOf.length() != 0 ? "Timeout waiting for ServiceConnection callback ".concat(valueOf) : new String("Timeout waiting for ServiceConnection callback "), new Exception());
                                ComponentName componentName = timedOutConnection.componentName;
                                if (componentName == null) {
                                    componentName = new ComponentName("com.google.android.gms", "unknown");
                                }
                                timedOutConnection.onServiceDisconnected(componentName);
                                break;
                            }
                            break;
                        }
                    default:
                        // Unknown codes return false, so the Handler passes them on to its own
                        // handleMessage.
                        answer = false;
                }
            }
        }
        return answer;
    }
}
