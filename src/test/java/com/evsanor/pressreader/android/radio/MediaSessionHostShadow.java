package com.evsanor.pressreader.android.radio;

import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

/**
 * The test host's stand-in for Android's media session service (in system_server), which Robolectric lacks: a
 * session that the app creates gets a controller binder that hands a controller's transport controls (play,
 * pause, next, seek, speed...) and commands on to the session's callback in this process, as the system service
 * does; what the session reports (metadata, playback state, events) goes back to the controllers that listen to
 * it. Controllers run Android's own code on that binder: {@link ControllerShadow} stands in for Robolectric's
 * recording shadow.
 */
@Implements(value = MediaSessionManager.class, isInAndroidSdk = false)
public class MediaSessionHostShadow extends ShadowMediaSessionManager {

    @Implementation
    protected ISession createSession(@ClassName("android.media.session.MediaSession$CallbackStub") Object callbackStub,
                                     String tag, Bundle sessionInfo) {
        ISessionCallback callback = (ISessionCallback) callbackStub;
        // What the session last reported, and the controllers that listen to it.
        Object[] held = new Object[3]; // metadata, playback state, launch intent
        List<ISessionControllerCallback> listeners = new CopyOnWriteArrayList<>();
        ISessionController controller = proxy(ISessionController.class, (method, args) -> {
            switch (method.getName()) {
                case "getMetadata":
                    return held[0];
                case "getPlaybackState":
                    return held[1];
                case "getLaunchPendingIntent":
                    return held[2];
                case "registerCallback":
                    listeners.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    listeners.removeIf(l -> l.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                default:
                    break;
            }
            // play(package) -> onPlay(package, pid, uid); sendCommand(package, ...) -> onCommand(package, pid, uid, ...)
            String name = method.getName().equals("sendCommand") ? "command" : method.getName();
            String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            int count = args == null ? 0 : args.length;
            for (Method m : ISessionCallback.class.getMethods()) {
                if (count > 0 && m.getName().equals(target) && m.getParameterCount() == count + 2) {
                    Object[] forwarded = new Object[count + 2];
                    forwarded[0] = args[0];
                    forwarded[1] = Process.myPid();
                    forwarded[2] = Process.myUid();
                    System.arraycopy(args, 1, forwarded, 3, count - 1);
                    m.invoke(callback, forwarded);
                    return null;
                }
            }
            return noValue(method.getReturnType());
        });
        return proxy(ISession.class, (method, args) -> {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setMetadata":
                    held[0] = args[0];
                    for (ISessionControllerCallback l : listeners) l.onMetadataChanged((MediaMetadata) args[0]);
                    return null;
                case "setPlaybackState":
                    held[1] = args[0];
                    for (ISessionControllerCallback l : listeners) l.onPlaybackStateChanged((PlaybackState) args[0]);
                    return null;
                case "setLaunchPendingIntent":
                    held[2] = args[0];
                    return null;
                case "sendEvent":
                    for (ISessionControllerCallback l : listeners) l.onEvent((String) args[0], (Bundle) args[1]);
                    return null;
                case "destroySession":
                    for (ISessionControllerCallback l : listeners) l.onSessionDestroyed();
                    return null;
                default:
                    return noValue(method.getReturnType());
            }
        });
    }

    /** Controllers run Android's own code against the session's controller binder above (no recorded state). */
    @Implements(MediaController.class)
    public static class ControllerShadow {
    }

    private interface Call {
        Object invoke(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Call call) {
        Binder binder = new Binder();
        InvocationHandler handler = (self, method, args) -> {
            switch (method.getName()) {
                case "asBinder":
                    return binder;
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                case "toString":
                    return type.getSimpleName() + "@host";
                default:
                    return call.invoke(method, args);
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object noValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
