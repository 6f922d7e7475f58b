/*
 * Acts as the InvocationHandler for a dynamic proxy that stands in for ExoPlayer's
 * Player.EventListener. Each listener call is forwarded by name and parameter types to a matching
 * public method on an arbitrary target object through reflection. addListener and removeListener
 * register or drop such a proxy on an ExoPlayer through reflective calls. invoke tries the known
 * callbacks one by one, with fallback signatures for onTimelineChanged and
 * onPositionDiscontinuity. It answers toString, hashCode and equals itself, logs any call it
 * cannot match, and returns null for every listener call.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

/**
 * Each proxy call is resolved by comparing the Method against the listener interface's methods;
 * the method of the same name and parameter types on target is then called.
 */
public final class EventListenerInvocator implements InvocationHandler {
    /**
     * Receives the forwarded calls; getMethod finds only public methods, so a non-public handler
     * is never reached.
     */
    private final Object target;

    public EventListenerInvocator(Object target) {
        this.target = target;
    }

    /**
     * Looks addListener up on the player's runtime class by its Player.EventListener parameter and
     * invokes it reflectively. Any failure is logged, not thrown, so the listener may stay
     * unregistered without notice.
     */
    public static void addListener(ExoPlayer exoPlayer, Object listener) {
        try {
            Class clazz = getEventListenerClass();
            //noinspection unchecked
            Method addEventListener = exoPlayer.getClass().getMethod("addListener", clazz);
            addEventListener.invoke(exoPlayer, listener);
        }
        catch (Exception e) {
            Logger.getInstance().error("exoplayer addListener error", e);
        }
    }

    /**
     * The single source of the listener interface used by the proxy and both registration helpers.
     */
    public static Class<?> getEventListenerClass() {
        return Player.EventListener.class;
    }

    /**
     * Counterpart of addListener for removal, with the same log-and-continue handling.
     */
    public static void removeListener(ExoPlayer exoPlayer, Object listener) {
        try {
            Class clazz = getEventListenerClass();
            //noinspection unchecked
            Method removeListener = exoPlayer.getClass().getMethod("removeListener", clazz);
            removeListener.invoke(exoPlayer, listener);
        }
        catch (Exception e) {
            Logger.getInstance().error("exoplayer addListener error", e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {

        // Object methods are answered here instead of being forwarded to target.
        if (method.getDeclaringClass() == Object.class) {
            return handleObjectMethod(proxy, method, args);
        }

        // For the first three callbacks, any exception, including a method missing on either
        // class, ends the call with null and skips every check below.
        Class listenerClass;
        try {
            listenerClass = getEventListenerClass();

            //noinspection unchecked
            if (listenerClass.getMethod("onLoadingChanged",
                    new Class[]{Boolean.TYPE}).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onLoadingChanged", Boolean.TYPE)
                        .invoke(target, args[0]);
                return null;
            }

            //noinspection unchecked
            if (listenerClass.getMethod("onPlayerStateChanged", new Class[]{Boolean.TYPE, Integer.TYPE}).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onPlayerStateChanged", Boolean.TYPE, Integer.TYPE)
                        .invoke(target, args[0], args[1]);
                return null;
            }

            //noinspection unchecked
            if (listenerClass.getMethod("onPlayerError", ExoPlaybackException.class).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onPlayerError", ExoPlaybackException.class)
                        .invoke(target, args[0]);
                return null;
            }
        } catch (Exception ex) {
            Logger.getInstance().debug(ex.getLocalizedMessage());
            return null;
        }
        // Tries the three-argument onTimelineChanged first; if either class lacks it, the
        // two-argument form is tried instead, and a failure there falls through to the next check.
        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onTimelineChanged", Timeline.class, Object.class, Integer.TYPE).equals(method)) {

                //noinspection unchecked
                target.getClass().getMethod("onTimelineChanged", Timeline.class, Object.class, Integer.TYPE).invoke(target, args[0], args[1], args[2]);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡

            try {
                //noinspection unchecked
                if (listenerClass.getMethod("onTimelineChanged", Timeline.class, Object.class).equals(method)) {

                    //noinspection unchecked
                    target.getClass().getMethod("onTimelineChanged", Timeline.class, Object.class).invoke(target, args[0], args[1]);
                    return null;
                }
            } catch (Exception ex2) {
            }
        }

        // Same fallback pattern: the int-argument onPositionDiscontinuity first, then the
        // no-argument form, which is invoked with no arguments.
        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onPositionDiscontinuity", new Class[]{Integer.TYPE}).equals(method)) {


                //noinspection unchecked
                target.getClass().getMethod("onPositionDiscontinuity", Integer.TYPE).invoke(target, args[0]);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡

            try {
                //noinspection unchecked
                if (listenerClass.getMethod("onPositionDiscontinuity").equals(method)) {
                    //noinspection unchecked
                    target.getClass().getMethod("onPositionDiscontinuity").invoke(target);
                    return null;
                }
            } catch (Exception ex1) {
            }
        }

        // From here on, a missing method only skips its own check.
        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onSeekProcessed").equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onSeekProcessed").invoke(target);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡
        }

        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onRepeatModeChanged", new Class[]{Integer.TYPE}).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onRepeatModeChanged", Integer.TYPE).invoke(target, args[0]);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡
        }

        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onShuffleModeEnabledChanged", new Class[]{Boolean.TYPE}).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onShuffleModeEnabledChanged", Boolean.TYPE).invoke(target, args[0]);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡
        }

        // Both checks share one try, so a failed onTracksChanged lookup also skips
        // onPlaybackParametersChanged. That callback is looked up by class name and forwarded to a
        // target method declared with an Object parameter, so target need not refer to that type.
        try {
            //noinspection unchecked
            if (listenerClass.getMethod("onTracksChanged", TrackGroupArray.class, TrackSelectionArray.class).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onTracksChanged", TrackGroupArray.class, TrackSelectionArray.class)
                        .invoke(target, args[0], args[1]);
                return null;
            }
            //noinspection unchecked
            if (listenerClass.getMethod("onPlaybackParametersChanged", Class.forName("com.google.android.exoplayer2.PlaybackParameters")).equals(method)) {
                //noinspection unchecked
                target.getClass().getMethod("onPlaybackParametersChanged", Object.class)
                        .invoke(target, args[0]);
                return null;
            }
        } catch (Exception ex) {
            // 個別の値が引き当てられる場合がある場合、そのまま進む。｡
        }

        // Reached only when no known callback matched; the call is logged as an AssertionError and
        // otherwise ignored.
        try {
            // 判定できないものはすべてエラーとする
            Logger.getInstance().error(getClass().getSimpleName(), new AssertionError("abstract EventListener:" + method.getName()));
        } catch (Exception ex) {
            Logger.getInstance().debug(ex.getLocalizedMessage());
        }

        return null;
    }


    /**
     * Gives the proxy identity semantics: equals is true only for the very same object, hashCode
     * is the identity hash, and toString is the class name, @ and that hash in hex.
     */
    private Object handleObjectMethod(Object obj, Method m, Object[] args) {
        switch (m.getName()) {
            case "toString":
                //noinspection StringConcatenation
                return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
            case "hashCode":
                return System.identityHashCode(obj);
            case "equals":
                return (obj == args[0]);
        }
        // Any other method name is logged and answered with null.
        Logger.getInstance().error("invoke error", new AssertionError());
        return null;
    }
}
