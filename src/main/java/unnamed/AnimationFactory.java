/*
 * Chooses and loads the enter or exit animation for a fragment operation, and computes it only
 * once per instance. createAnimation reads the FragmentOperation held by the base class. It picks
 * one of four animation ids from the fragment's animation info, based on pop versus push and on
 * whether the final state is VISIBLE. When that id is zero, it falls back to a default id for the
 * transition code. The id is loaded as a view Animation or as an Animator and wrapped in a
 * Dispatcher, and the result, null included, is cached for later calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvario.metronome.R;

/** Factory for view animations for fragments */
public final class AnimationFactory extends BaseOperation {
   /**
    * Selects the popEnterAnim/popExitAnim pair instead of enterAnim/exitAnim.
    */
   public final boolean isPop;
   /** The cached animation returned by createAnimation. */
   public Dispatcher cachedAnimation;
   /** Indicates whether createAnimation has been called. createAnimation may return null, so we can't use null. */
   public boolean animationCreated;

   /**
    * The operation is kept by the base class; createAnimation reads it back by casting operation
    * to FragmentOperation.
    */
   public AnimationFactory(FragmentOperation fragmentOperation, boolean isPop) {
      super(fragmentOperation);
      this.isPop = isPop;
   }

    public final Dispatcher createAnimation(Context context) {
        if (this.animationCreated) {
            return this.cachedAnimation;
        } else {
            FragmentOperation fragmentOP = (FragmentOperation)this.operation;
            Fragment fragment = fragmentOP.fragment;
            // Entering means the operation ends VISIBLE, and every other final state counts as
            // exit. With no animation info, every id and the transition read as 0.
            boolean isEnter = fragmentOP.finalState == FragmentState.VISIBLE;
            FragmentAnimations animations = fragment.animationInfo;
            
            int transition = animations == null ? 0 : animations.transition;
            int nextAnimResId;
            if (this.isPop) {
                if (isEnter) {
                    nextAnimResId = animations != null ? animations.popEnterAnim : 0;
                } else {
                    nextAnimResId = animations != null ? animations.popExitAnim : 0;
                }
            } else if (isEnter) {
                nextAnimResId = animations != null ? animations.enterAnim : 0;
            } else {
                nextAnimResId = animations != null ? animations.exitAnim : 0;
            }

            Dispatcher animation = null;
            // Runs after the id and the transition have been copied into locals, so the choice
            // made above is unaffected by the zeros passed here.
            fragment.setAnimations(0, 0, 0, 0);
            View focusedViewTag = fragment.container;
            if (focusedViewTag != null) {
                int id = R.id.visible_removing_fragment_view_tag;
                if (focusedViewTag.getTag(id) != null) {
                    fragment.container.setTag(id, (Object)null);
                }
            }

            ViewGroup viewGroup = fragment.container;
            // When the container has its own LayoutTransition, nothing is loaded, and null is
            // cached and returned.
            if (viewGroup == null || viewGroup.getLayoutTransition() == null) {
                // Example: a push with enterAnim 0 and transition 4099 on an entering fragment
                // resolves to R.animator.fragment_fade_enter. Codes 8197 and 4100 take their ids
                // from ThemeAttrs.resolveResourceId with the platform activity animation
                // attributes.
                if (nextAnimResId == 0 && transition != 0) {
                    // fall back to the default animation of the transition
                    if (transition == 4097) {
                        nextAnimResId = isEnter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                    } else if (transition == 8194) {
                        nextAnimResId = isEnter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                    } else if (transition == 8197) {
                        nextAnimResId = isEnter
                                ? ThemeAttrs.resolveResourceId(context, android.R.attr.activityCloseEnterAnimation)
                                : ThemeAttrs.resolveResourceId(context, android.R.attr.activityCloseExitAnimation);
                    } else if (transition == 4099) {
                        nextAnimResId = isEnter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                    } else if (transition == 4100) {
                        nextAnimResId = isEnter
                                ? ThemeAttrs.resolveResourceId(context, android.R.attr.activityOpenEnterAnimation)
                                : ThemeAttrs.resolveResourceId(context, android.R.attr.activityOpenExitAnimation);
                    } else {
                        nextAnimResId = -1;
                    }
                }

                if (nextAnimResId != 0) {
                    // check if res type is animation or not
                    boolean isResTypeAnim = "anim".equals(context.getResources().getResourceTypeName(nextAnimResId));
                    boolean loaded = false;

                    // try with "loadAnimation" first
                    if (isResTypeAnim) {
                        try {
                            Animation anim = AnimationUtils.loadAnimation(context, nextAnimResId);

                            if (anim != null) {
                                animation = new Dispatcher(anim);
                            }
                            // Set even when loadAnimation returns null, which means the Animator
                            // attempt is skipped.
                            loaded = true;
                        } catch (Resources.NotFoundException e) {
                            throw e;
                        } catch (RuntimeException e) {
                        }
                    }

                    // try with "loadAnimator"
                    if (!loaded) {
                        // Reached for non-anim resource types, or for anim resources whose
                        // loadAnimation threw something other than NotFoundException.
                        try {
                            Animator animator = AnimatorInflater.loadAnimator(context, nextAnimResId);
                            if (animator != null) {
                                animation = new Dispatcher(animator);
                            }
                        } catch (RuntimeException e) {
                            // an "anim" resource that failed to load is an error
                            if (isResTypeAnim) {
                                throw e;
                            }

                            // try with animation anyway
                            Animation animation2 = AnimationUtils.loadAnimation(context, nextAnimResId);
                            if (animation2 != null) {
                                animation = new Dispatcher(animation2);
                            }
                        }
                    }
                }
            }
            // Later calls return this value without reading the fragment again, so changes to its
            // animation info after the first call have no effect.
            this.cachedAnimation = animation;
            this.animationCreated = true;
            return animation;
        }
    }
}
