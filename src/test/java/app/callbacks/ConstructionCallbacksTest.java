/*
 * Checks DispatchCallback's object creation, view matching and key-event reply paths. Kind 18
 * calls a constructor, other kinds allocate without one, and nested callbacks relay key-event
 * results.
 */
package app.callbacks;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import handlers.KeyEventCallback;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstructionCallbacksTest {
    public static class Throwing {
        static final IllegalStateException FAILURE = new IllegalStateException();
        /**
         * Set only by the field initializer, which runs inside the constructor, so a null marker
         * proves that no constructor ran.
         */
        final Object marker = new Object();

        public Throwing() {
            throw FAILURE;
        }
    }

    @Test
    public void kind18RunsTheConstructor() throws Exception {
        assertEquals(ArrayList.class, new DispatchCallback(18, ArrayList.class.getConstructor()).newInstance().getClass());
        final DispatchCallback throwing = new DispatchCallback(18, Throwing.class.getConstructor());
        // The exception must wrap the constructor's own failure, not a reflection wrapper. Its
        // message must quote the signature that ReflectionSupport.describe produces.
        final RuntimeException e = assertThrows(RuntimeException.class, throwing::newInstance);
        assertTrue(e.getMessage().contains("'" + Throwing.class.getName() + "()'"));
        assertSame(Throwing.FAILURE, e.getCause());
    }

    @Test
    public void otherKindsAllocateWithoutConstructor() {
        // Allocation skips the constructor, so FAILURE is never thrown and marker stays null.
        assertNull(((Throwing) new DispatchCallback(9, Throwing.class).newInstance()).marker);
        final DispatchCallback impossible = new DispatchCallback(9, Runnable.class);
        // An interface cannot be allocated, so the failure message must name it.
        assertTrue(assertThrows(RuntimeException.class, impossible::newInstance).getMessage()
                .startsWith("Unable to create instance of interface java.lang.Runnable."));
    }

    @Test
    public void matchesAnyListedClass() {
        final View view = new TextView(RuntimeEnvironment.getApplication());
        // A TextView is a View but not a Button, so only the first list matches; an empty list
        // never matches.
        assertTrue(new DispatchCallback(9, new Class<?>[]{Button.class, View.class}).matches(view));
        assertFalse(new DispatchCallback(9, new Class<?>[]{Button.class}).matches(view));
        assertFalse(new DispatchCallback(9, new Class<?>[0]).matches(view));
    }

    @Test
    public void keyEventResultReachesCallback() throws Exception {
        final Boolean[] handled = new Boolean[1];
        // The outer callback relays to the inner one, which holds the KeyEventCallback. handled
        // must be true only for a JSON object whose handled field is true, and false for null or a
        // missing field.
        final DispatchCallback reply = new DispatchCallback(9, new DispatchCallback(9, (KeyEventCallback) h -> handled[0] = h));
        reply.onKeyEventResult(new JSONObject().put("handled", true));
        assertTrue(handled[0]);
        reply.onKeyEventResult(null);
        assertFalse(handled[0]);
        handled[0] = true;
        reply.onKeyEventResult(new JSONObject());
        assertFalse(handled[0]);
    }
}
