/*
 * A FrameLayout control that shows one of three contents (a checked/unchecked icon, a text label
 * or a play/pause image) and animates from one to another. Text updates are queued: setText drops
 * every pending message on a main-looper Handler and sends a what=2 message carrying the text.
 * handleStateMessage handles what values 2, 3 and 4 by hiding whatever the current state shows,
 * revealing the new content and updating state. setPaused swaps the play/pause drawable on both
 * label and image and posts an AnimatorStarter for a repeating scale pulse. Accessibility reports
 * the visible label text as the node's state description.
 */
package com.melvario.metronome.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvario.metronome.R;

import unnamed.TypedDelegate;
import unnamed.ModeInterpolator;
import unnamed.IconToggleController;
import unnamed.StopAfterXMessageCallback;
import unnamed.AnimatorStarter;
import unnamed.AnimatorStateListener;
import unnamed.AnimationEndListener;

public class StopAfterXControlView
    extends FrameLayout
{
    /**
     * Built on the main looper, so queued state changes run on the UI thread; setText clears its
     * entire queue before each send.
     */
    public final Handler handler;

    public final IconToggleController iconController;

    public final ImageView image;

    public final TextView label;

    public final ImageView playPauseView;

    // 1 = icon shown, 2 = text shown, 3 = play/pause image shown
    public int state;
    public boolean paused;

    public final AnimatorSet animatorSet;
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();


    public StopAfterXControlView(Context context)
    {
        this(context, null);
    }

    public StopAfterXControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.handler = new Handler(Looper.getMainLooper(), new StopAfterXMessageCallback(this));
        // Made clickable so it takes touches, including the long click registered below.
        this.setClickable(true);

        // Stop After X Icon
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.stopAfterXOnIcon, R.attr.stopAfterXOffIcon});
        // Index 0 and 1 follow the order of the attribute array; the bundled drawables are used
        // when the theme leaves an attribute unset.
        int onId = typedArray.getResourceId(0, R.drawable.ic_stop_after_x_on);
        int offId = typedArray.getResourceId(1, R.drawable.ic_stop_after_x_off);
        typedArray.recycle();

        // Inflating must come before the findViewById calls, because the image, label and
        // play/pause views all come from this layout.
        View.inflate(context, R.layout.timer_content, this);
        this.image = this.findViewById(R.id.image);
        this.iconController = new IconToggleController(this.image, this, onId, offId);

        // Text
        this.label = this.findViewById(R.id.text);
        // Label and play/pause image start hidden, so only the icon shows, which matches the
        // initial state of 1.
        this.label.setVisibility(INVISIBLE);

        // Pause Button
        this.playPauseView = this.findViewById(R.id.playPauseImage);
        this.playPauseView.setVisibility(INVISIBLE);

        // State Transitions
        this.state = 1;

        this.setOnLongClickListener(new TypedDelegate(21, (byte) 0)::handleLongClick);

        // Both play/pause surfaces start with the pause drawable, matching paused being false.
        this.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_vector, 0, 0, 0);
        playPauseView.setImageResource(R.drawable.ic_pause_vector);
        // Copies the image's description, so the whole control is announced like its icon.
        this.setContentDescription(this.image.getContentDescription());

        // shrink, grow back, then hold before the set repeats
        ObjectAnimator firstAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1.0f, 0.8f),
                PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1.0f, 0.8f));
        // Through the start delays the three animators run one after another: 0 to 150 ms shrink,
        // 150 to 300 ms grow, 300 to 1100 ms holding at 1.0, which only pads the set's length.
        firstAnim.setInterpolator(INTERPOLATOR);
        firstAnim.setDuration(150L);

        ObjectAnimator secondAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1.0f));
        secondAnim.setInterpolator(INTERPOLATOR);
        secondAnim.setDuration(150L);
        secondAnim.setStartDelay(150L);

        ObjectAnimator thirdAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.0f));
        thirdAnim.setInterpolator(INTERPOLATOR);
        thirdAnim.setDuration(800L);
        thirdAnim.setStartDelay(300L);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstAnim, secondAnim, thirdAnim);
        animatorSet.addListener(new AnimatorStateListener(this, 1));
    }

    /**
     * The text is always replaced; when the label is already showing (state 2) nothing animates.
     * Otherwise the current icon or play/pause image is hidden and the label grows vertically from
     * zero over 100 ms.
     */
    private void setTextInternal(String text)
    {
        label.setText(text);
        if(state == 2)
            return;
        if(state == 1)
            hideIcon();
        else if(state == 3)
            hidePlayPauseIcon();
        // Cancelling first stops a running hide animation from overriding the reset start values.
        label.animate().cancel();
        label.setScaleY(0.0f);
        label.setAlpha(0.0f);
        label.animate()
                .scaleY(1)
                .alpha(1.0f)
                .setDuration(100)
                .setInterpolator(new ModeInterpolator(2))
                .setListener(new AnimationEndListener(this, 0));
        this.state = 2;
    }

    /**
     * Resets the icon to invisible and zero size, then grows it to full over 200 ms; it does not
     * change state, so callers must set it.
     */
    public final void showIcon()
    {
        this.image.animate().cancel();
        this.image.setAlpha(0.0f);
        this.image.setScaleY(0.0f);
        this.image.setScaleX(0.0f);
        this.image.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1.0f)
                .setDuration(200L)
                .setInterpolator(new ModeInterpolator(2))
                .setListener(new AnimationEndListener(this, 4));
    }

    /**
     * Shrinks from the icon's current scale and alpha, so an icon that is partly shown collapses
     * from where it is.
     */
    public final void hideIcon()
    {
        this.image.animate().cancel();
        this.image.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0.0f)
                .setDuration(200L)
                .setInterpolator(new ModeInterpolator(0))
                .setListener(new AnimationEndListener(this, 5));
    }

    public final void hidePlayPauseIcon()
    {
        this.playPauseView.animate().cancel();
        this.playPauseView.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0.0f)
                .setDuration(200L)
                .setInterpolator(new ModeInterpolator(0))
                .setListener(new AnimationEndListener(this, 3));
    }

    /**
     * Only the Y scale shrinks, mirroring how setTextInternal grows the label.
     */
    public final void hideLabel()
    {
        this.label.animate().cancel();
        this.label.animate().scaleY(0.0f).alpha(0.0f).setDuration(100L)
                .setInterpolator(new ModeInterpolator(2))
                .setListener(new AnimationEndListener(this, 1));
    }

    /**
     * Returns true for what values 2, 3 and 4, and false for any other. Example: in state 1, a
     * what=4 message hides the icon, grows the play/pause image over 200 ms and sets state to 3.
     */
    public final boolean handleStateMessage(Message message)
    {
        // 2: show the text
        if(message.what == 2)
        {
            this.setTextInternal((String)message.obj);
            return true;
        }
        
        // 4: show the play/pause image
        if(message.what == 4)
        {
            // The label text is cleared even when the play/pause image is already showing.
            this.label.setText("");
            if(this.state == 3)
                return true;
            if (this.state == 1)
                this.hideIcon();
            else if(this.state == 2)
                this.hideLabel();
            
            playPauseView.animate().cancel();
            playPauseView.setAlpha(0f);
            playPauseView.setScaleY(0f);
            playPauseView.setScaleX(0f);
            playPauseView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1.0f)
                    .setDuration(200L)
                    .setInterpolator(new ModeInterpolator(2))
                    .setListener(new AnimationEndListener(this, 2));
            this.state = 3;
            return true;
        }

        // 3: show the icon
        if(message.what == 3)
        {
            // From state 1 nothing animates; only the state is set again.
            if(this.state == 2)
            {
                this.hideLabel();
                this.showIcon();
            }
            else if(state == 3)
            {
                this.hidePlayPauseIcon();
                this.showIcon();
            }
            this.state = 1;
            return true;
        }

        return false;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);

        // Only visible, non-empty label text is reported.
        if (label.getVisibility() == View.VISIBLE && label.getText().length() > 0)
        {
            CharSequence extra = label.getText();
            // API 30 and later have setStateDescription; earlier versions put the text in the
            // extras under the key that AndroidX's AccessibilityNodeInfoCompat reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                info.setStateDescription(extra);
            }
            else
            {
                Bundle infoBundle = info.getExtras();
                infoBundle.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY", extra);
            }
        }
    }

    public void setChecked(boolean checked)
    {
        iconController.setChecked(checked);
    }

    /**
     * Paused shows the play drawable and unpaused the pause drawable. The pulse set is started or
     * changed through post, so it runs later on the UI thread's message queue.
     */
    public void setPaused(boolean paused)
    {
        this.paused = paused;
        AnimatorSet animatorSet = this.animatorSet;
        ImageView imageView = this.playPauseView;
        TextView textView = this.label;
        if(paused)
        {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_vector, 0, 0, 0);
            imageView.setImageResource(R.drawable.ic_play_vector);
            this.post(new AnimatorStarter(animatorSet, 0));
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_vector, 0, 0, 0);
        imageView.setImageResource(R.drawable.ic_pause_vector);
        this.post(new AnimatorStarter(animatorSet, 1));
    }

    /**
     * Clearing with a null token drops every pending message and callback, so when updates arrive
     * quickly only the latest text is handled.
     */
    public void setText(String text)
    {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = text;

        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessage(message);
    }

}
