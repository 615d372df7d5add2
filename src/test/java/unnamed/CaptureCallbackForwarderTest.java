/*
 * Checks that a forwarder whose getDelegate returns an anonymous action passes setSession and each
 * capture callback through to that action. It also checks that the forwarder's state follows the
 * setState calls the delegate makes. The delegate records callbacks as letters in a shared
 * StringBuilder.
 */
package unnamed;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureCallbackForwarderTest {
    @Test
    public void forwardsCallbacksAndDelegateState() {
        StringBuilder calls = new StringBuilder();
        CaptureAction delegate = new CaptureAction() {
            @Override
            public void setSession(CaptureSession s) {
                super.setSession(s);
                // Setting state inside setSession lets the assertion on forwarder.state show that
                // state set by the delegate during session setup is what the forwarder reports.
                setState(1);
            }

            @Override
            public void onCaptureStarted(CaptureSession s, CaptureRequest r) { calls.append("s"); }

            @Override
            public void onCaptureProgressed(CaptureSession s, CaptureRequest r, CaptureResult p) { calls.append("p"); }

            @Override
            public void onCaptureCompleted(CaptureSession s, CaptureRequest r, TotalCaptureResult t) { setState(2); }

            @Override
            public void onCaptureBufferLost(CaptureSession s) { calls.append("b"); }
        };
        CaptureCallbackForwarder forwarder = new CaptureCallbackForwarder() {
            @Override
            public CaptureAction getDelegate() { return delegate; }
        };
        CaptureSession session = new CaptureSession(null);
        forwarder.setSession(session);
        assertSame(session, delegate.session);
        assertEquals(1, forwarder.state);
        forwarder.onCaptureStarted(session, null);
        forwarder.onCaptureProgressed(session, null, null);
        forwarder.onCaptureBufferLost(session);
        forwarder.onCaptureCompleted(session, null, null);
        // The letters follow the call order above: started, progressed, buffer lost.
        assertEquals("spb", calls.toString());
        assertEquals(2, forwarder.state);
    }
}
