/*
 * Routes calls from many listener interfaces through one object, using the integer kind to choose
 * a branch and casting the shared target to whatever type that branch expects. The constructor
 * stores kind and target once, and each interface method either switches on kind or assumes a
 * single fixed role for the target. A caller must therefore pair each kind with a target of the
 * matching type, or the cast throws ClassCastException. The roles cover view matching, attaching
 * completers to futures, reacting to image availability, reflective instance creation, per-output
 * rotation updates, a platform-channel handler for phone calls and a startup payload, and
 * completion of location tasks.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.ImageReaderProxy;

import camera.CameraImage;
import camera.CaptureError;
import camera.FutureHolder;
import camera.ImageEventListener;
import camera.ImageHandle;
import camera.ImageReaderWrapper;
import camera.RotationInfo;
import camera.ThreadCheck;

import capture.SessionController;
import capture.ZslControl;

import channel.CallHandler;
import channel.CallResult;
import channel.ChannelCall;
import channel.MessageReply;

import closing.Releasable;

import construction.InstanceAllocator;
import construction.InstanceConstructor;

import dispatch.ReplyResult;
import dispatch.TaggedRunnable;

import errors.ErrorCode;

import executors.DirectExecutors;

import futures.Completer;
import futures.CompleterResolver;

import geolocation.LocationUpdater;

import handlers.ErrorSink;
import handlers.KeyEventCallback;
import handlers.PendingReply;
import handlers.ValueReceiver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import listenable.AsyncResult;

import locating.LocationClient;

import online.linkernam.qrpro.qrpro_transport.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import processing.OutputConfig;
import processing.OutputSurface;
import processing.SettableSurface;
import processing.SurfaceOutputHandle;

import reflection.ReflectionSupport;

import repeating.RepeatingRequestWaiter;

import results.ResultHolder;

import settings.LocationSettingsResult;
import settings.LocationStates;

import support.Logger;
import support.PermissionCompat;
import support.ReflectionAccess;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessListener;

import text.StringChecks;

import transform.Transforms;

import views.ViewMatcher;

public final class DispatchCallback implements CompleterResolver, CompleteListener,
        SuccessListener, FailureListener, AsyncTransform, MessageReply, CallHandler, ViewMatcher,
        InstanceConstructor, ImageReaderProxy.OnImageAvailableListener, ImageEventListener {
    /**
     * Picks the branch in methods that switch on it; in those methods, a value not listed in the
     * switch falls to its default branch.
     */
    public final int kind;
    /**
     * Its runtime type depends on the method and kind, for example a Class array for matches, a
     * Constructor or Class for newInstance, or a MainActivity for onMethodCall.
     */
    public final Object target;

    public DispatchCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean matches(final View view) {
        // The target must be a Class array. An empty array makes every view fail to match.
        final Class<?>[] classes = (Class<?>[]) target;
        // Returns at the first class that accepts the view. A null view is an instance of no
        // class, so it yields false.
        for (Class<?> cls : classes) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AsyncResult apply(Object input) {
        // The input is ignored, so every input gets the same future held by the target.
        return ((FutureHolder) target).future;
    }

    @Override
    public void handleResult(Object object) {
        // Kinds 2, 4 and 12 go to a reply, a receiver and an update request. Any other kind treats
        // the object as a Location for a LocationClient.
        switch (kind) {
            case 2:
                ((PendingReply) target).deliver(object);
                return;
            case 4:
                ((ValueReceiver) target).accept(object);
                return;
            case 12:
                final LocationUpdater updater = (LocationUpdater) target;
                // Updates are requested again with the updater's own stored options, not with the
                // incoming object.
                updater.requestUpdates(updater.options);
                return;
            default:
                ((LocationClient) target).onLocation((Location) object);
                return;
        }
    }

    @Override
    public void onImageAvailable(ImageReaderProxy image) {
        // Kind 23 buffers the image, kind 26 counts it and passes it on, and any other kind
        // discards it.
        switch (kind) {
            case 23:
                final ZslControl zslControl = (ZslControl) target;
                try {
                    // acquireLatestImage may return null when no image is ready, so only a
                    // non-null image is enqueued. An IllegalStateException is logged and swallowed
                    // so that the listener keeps working.
                    CameraImage latestImage = image.acquireLatestImage();
                    if (latestImage != null) {
                        zslControl.imageBuffer.enqueue(latestImage);
                    }
                } catch (IllegalStateException e) {
                    Logger.warn("ZslControlImpl", "Failed to acquire latest image " + "IllegalStateException = " + e.getMessage());
                }
                return;
            case 26:
                final ImageReaderWrapper reader = (ImageReaderWrapper) target;
                // The count is raised while holding the reader's lock, so concurrent callbacks
                // cannot lose an increment. The image itself is handled after the lock is
                // released.
                synchronized (reader.lock) {
                    reader.availableCount += 1;
                }
                reader.handleAvailableImage(image);
                return;
            default:
                try {
                    // Any image acquired here is unexpected and gets closed right away.
                    final CameraImage newImage = image.acquireLatestImage();
                    if (newImage != null) {
                        ThreadCheck.verify();
                        Logger.debug("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + newImage);
                        // Closing the image releases it right away instead of leaving it held by
                        // this callback.
                        newImage.close();
                    } else {
                        final CaptureError NO_FRAME = new CaptureError("Failed to acquire latest image", null);
                        ThreadCheck.verify();
                    }
                } catch (IllegalStateException e) {
                    final CaptureError ERROR = new CaptureError("Failed to acquire latest image", (Throwable) e);
                    ThreadCheck.verify();
                }
        }
    }

    @Override
    public void onEvent(ImageHandle event) {
        ((ImageEventListener) target).onEvent(event);
    }

    @Override
    public void onKeyEventResult(Object result) {
        // The target is another DispatchCallback, and its own target is the KeyEventCallback, so
        // two levels are unwrapped here.
        final DispatchCallback outer = (DispatchCallback) target;
        // Starts as false, so a null reply and an unreadable reply both report the key event as
        // unhandled.
        boolean isHandled = false;
        if (result != null) {
            try {
                // The reply must be a JSONObject. A missing or non-boolean "handled" value throws
                // JSONException, which is logged and leaves false in place.
                isHandled = ((JSONObject) result).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventCallback) outer.target).onKeyEventHandled(isHandled);
    }

    @Override
    public Object newInstance() {
        switch (kind) {
            // Kind 18 calls a no-argument Constructor; any other kind hands the Class to
            // InstanceAllocator.
            case 18:
                final Constructor<?> constructor = (Constructor) target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe((Constructor<?>) constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // The cause is wrapped rather than the reflection wrapper, so the caller sees
                    // the exception that the constructor itself threw.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe((Constructor<?>) constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    final ReflectionAccess access = ReflectionSupport.access;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
            default:
                final Class<?> rawType = (Class) target;
                try {
                    // Any exception from allocation is rethrown as a RuntimeException that names
                    // the type.
                    return InstanceAllocator.instance.allocate(rawType);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Each branch stores or wires up the completer and returns a label string that describes
        // the future.
        switch (kind) {
            case 0:
                final AsyncResult listenableFuture = (AsyncResult) target;
                // Links the target future's outcome to the completer through a direct executor.
                FutureChains.propagate(false, listenableFuture, completer, DirectExecutors.direct());
                return "nonCancellationPropagating[" + listenableFuture + "]";
            case 6:
                final SettableSurface settable = (SettableSurface) target;
                settable.completer = completer;
                return "SettableFuture hashCode: " + settable.hashCode();
            case 7:
                ((SurfaceOutputHandle) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 20:
                final SessionController controller = (SessionController) target;
                // The completer is not resolved here. It travels inside a runnable tagged 21 that
                // runs later on the controller's executor.
                controller.executor.execute(new TaggedRunnable(21, controller, completer));
                return "updateSessionConfigAsync";
            default:
                // Every kind other than 0, 6, 7 and 20 lands here and treats the target as a
                // RepeatingRequestWaiter.
                final RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) target;
                waiter.completer = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 5:
                final ErrorSink errorSink = (ErrorSink) target;
                final String errorMessage = exception.getLocalizedMessage();
                // When getLocalizedMessage is null, the exception's toString is sent instead, so
                // the sink never receives null.
                if (errorMessage == null) {
                    errorSink.onError(exception.toString());
                } else {
                    errorSink.onError(errorMessage);
                }
                return;
            default:
                // Every kind other than 5 logs a fixed message and reports a fixed error code,
                // dropping the exception's details.
                final LocationClient locationClient = (LocationClient) target;
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                locationClient.onError(ErrorCode.errorWhileAcquiringPosition);
        }
    }

    public void applyRotation(RotationInfo rotationMapping) {
        // The target must map output configs to their surfaces. Each surface receives the device
        // rotation minus its own config rotation.
        final Map<OutputConfig, OutputSurface> repeatingSurfaceToProcessor = (Map<OutputConfig, OutputSurface>) this.target;
        for (Map.Entry<OutputConfig, OutputSurface> entry : repeatingSurfaceToProcessor.entrySet()) {
            // Example: device rotation 0 and config rotation 90 give -90. If the output is
            // mirrored, this becomes 90.
            int rotationDegrees = rotationMapping.rotationDegrees - entry.getKey().rotationDegrees;
            final boolean mirrored = entry.getKey().mirrored;
            if (mirrored) {
                // For mirrored outputs the difference is negated before it is normalized.
                rotationDegrees = -rotationDegrees;
            }
            final RectF unitRect = Transforms.unitRect;
            // Normalize into the range [0, 360).
            final int normalizedDegrees = (rotationDegrees % 360 + 360) % 360;
            entry.getValue().updateTransformation(normalizedDegrees, -1);
        }
    }

    @Override
    public void onMethodCall(final ChannelCall call, final CallResult result) {
        boolean didCall = false;
        final MainActivity mainActivity = (MainActivity) this.target;

        int i = MainActivity.launchState;

        final String method = call.method;
        // A null method name cannot be switched on, so it is answered as not implemented right
        // away.
        if (method == null) {
            ((ReplyResult) result).notImplemented();
            return;
        }
        // Cases are the hash codes of the method names checked below.
        switch (method.hashCode()) {
            case 3045982:
                if (method.equals("call")) {
                    String number = (String) call.argument("number");
                    // A missing number becomes empty. The blank check then rejects it, and the
                    // reply is false.
                    if (number == null) {
                        number = "";
                    }

                    if (!StringChecks.isBlank(number)) {
                        try {
                            // A result of zero means the permission is granted, so the call is
                            // placed straight away.
                            if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.CALL_PHONE") == 0) {
                                // The number is URI-encoded so that characters such as spaces or #
                                // keep their place in the tel URI.
                                final Uri uri = Uri.parse("tel:" + Uri.encode(number));
                                final Intent intent = (new Intent("android.intent.action.CALL", uri)).addFlags(268435456);
                                mainActivity.startActivity(intent);
                            } else {
                                // Remember the number until the permission request is answered.
                                mainActivity.pendingNumber = number;
                                PermissionCompat.requestPermissions(mainActivity, new String[]{"android.permission.CALL_PHONE"}, 4711);
                            }
                            // The reply is true even when only a permission request was started
                            // and no call has been placed yet.
                            didCall = true;

                        } catch (Exception e) {
                            // If placing the call throws, the code opens the dialer with the same
                            // number instead. The reply is true if that works and false if it also
                            // throws.
                            try {
                                final Uri uri2 = Uri.parse("tel:" + Uri.encode(number));
                                final Intent intent2 = (new Intent("android.intent.action.DIAL", uri2)).addFlags(268435456);
                                mainActivity.startActivity(intent2);
                                didCall = true;
                            } catch (Exception ignored) {
                                didCall = false;
                            }
                        }
                    } else {
                        didCall = false;
                    }

                    ((ReplyResult) result).success(didCall);
                    return;
                }
                // A hash match whose name is different breaks out to the not-implemented reply
                // below; the other cases do the same.
                break;

            case 1948342084:
                if (method.equals("initial")) {
                    // The payload is sent and then cleared, so only the first "initial" request
                    // gets it and later requests get null.
                    String initial = mainActivity.initialPayload;
                    ((ReplyResult) result).success(initial);
                    mainActivity.initialPayload = null;
                    return;
                }
                break;

            case -1241957444:
                if (method.equals("ensureCall")) {
                    boolean result2;

                    // Without the permission, a request is started. The reply then reflects a
                    // second check of the permission status.
                    if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.CALL_PHONE") != 0) {
                        PermissionCompat.requestPermissions(mainActivity, new String[]{"android.permission.CALL_PHONE"}, 4711);
                    }

                    result2 = false;

                    if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.CALL_PHONE") == 0) {
                        result2 = true;
                    }

                    ((ReplyResult) result).success(result2);
                    return;
                }
                break;
        }
        ((ReplyResult) result).notImplemented();
    }

    @Override
    public void onLocationResult(PendingTask it) {
        // Kinds 1 and 3 only close their target and ignore the task. Any other kind treats the
        // target as a ResultHolder.
        switch (kind) {
            case 1:
                final Releasable onClick = (Releasable) target;
                onClick.close();
                return;
            case 3:
                final ImageHandle imageHandle = (ImageHandle) target;
                imageHandle.close();
                return;
            default:
                final ResultHolder holder = (ResultHolder) target;
                if (!it.isSuccessful()) {
                    final ErrorCode LOCATION_SERVICES_DISABLED = ErrorCode.locationServicesDisabled;
                    ((ReplyResult) holder.result).error(LOCATION_SERVICES_DISABLED.toString(), LOCATION_SERVICES_DISABLED.description(), null);
                }

                final LocationSettingsResult lastLocation = (LocationSettingsResult) it.getResult();
                if (lastLocation != null) {
                    final LocationStates states = lastLocation.wrapped.states;
                    // A null states object counts as neither provider being usable.
                    final boolean gpsUsable = states != null && states.gpsUsable;
                    final boolean networkUsable = states != null && states.networkUsable;

                    // True when either provider is usable. For example, GPS unusable and network
                    // usable gives true, and both unusable gives false.
                    final boolean permissionFine = (gpsUsable || networkUsable);
                    ((ReplyResult) holder.result).success(permissionFine);
                } else {
                    // With no settings result, the reply reports location services as disabled.
                    final ErrorCode LOCATION_SERVICES_DISABLED = ErrorCode.locationServicesDisabled;
                    ((ReplyResult) holder.result).error(LOCATION_SERVICES_DISABLED.toString(), LOCATION_SERVICES_DISABLED.description(), null);
                }
        }
    }
}
