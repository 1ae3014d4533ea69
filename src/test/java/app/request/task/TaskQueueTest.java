/*
 * Tests TaskQueue running tracking tasks one after another and delivering their state to trackers
 * in the process-wide TrackerRegistry. Store plays the caller's JSON holder that the tasks read
 * and write. Log records what each tracker's publisher receives. drain runs the main looper until
 * the queue has no current task, so all enqueued work has been delivered before the assertions.
 */
package app.request.task;

import static com.belbetec.malaysia.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import app.tracking.core.library.sdk.registry.TrackerRegistry;
import app.tracking.core.library.sdk.tracker.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    /** The caller's store of the last state, as the README example writes it. */
    static class Store implements CallbackTask.JsonSource {
        JSONObject json;

        @Override
        public void setJson(JSONObject json) {
            this.json = json;
        }

        @Override
        public JSONObject getJson() {
            return json;
        }
    }

    /** A publisher that logs what reaches it. */
    static class Log implements Tracker.Publisher {
        final List<String> got = new ArrayList<>();

        @Override
        public void publishState(String json, double weight) {
            got.add("publish " + json + " " + weight);
        }

        @Override
        public void updateState(String json, double weight) {
            got.add("update " + json + " " + weight);
        }
    }

    static Log tracker(String key) {
        Log log = new Log();
        // The registry only grows, so each test registers under its own keys to keep other tests'
        // trackers out of its logs.
        TrackerRegistry.getInstance().register(new Tracker(key, log));
        return log;
    }

    static HashSet<String> keys(String... keys) {
        return new HashSet<>(Arrays.asList(keys));
    }

    static void drain(TaskQueue queue) throws InterruptedException {
        // The queue clears current only once no task is left running; idleUntil fails after ten
        // seconds if that never happens.
        idleUntil(() -> queue.current == null);
    }

    /** The README example: each kind of task, in order, reaching only the trackers it names. */
    @Test
    public void tasksReachTheirTrackersInOrder() throws Exception {
        Log screen = tracker("readme.screen");
        Log ads = tracker("readme.ads");
        Store store = new Store();
        TaskQueue queue = new TaskQueue();
        JSONObject state = new JSONObject().put("page", "home");

        // TrackingTask publishes without comparing. The validated task after it still finds a
        // change, so the first update reaches both trackers at 1.0.
        queue.enqueue(new TrackingTask(store, keys("readme.screen"), state, 0.5));
        queue.enqueue(new ValidatedTrackingTask(store, keys("readme.screen", "readme.ads"), state, 1.0));
        // The same content as the stored state but a distinct parsed object. RequestChecker
        // therefore finds them equal, and no update at 2.0 reaches ads.
        queue.enqueue(new ValidatedTrackingTask(store, keys("readme.ads"), new JSONObject("{\"page\":\"home\"}"), 2.0));
        // NoopTask is expected to empty the store, which is asserted below as null json.
        queue.enqueue(new NoopTask(store));
        drain(queue);

        assertEquals(Arrays.asList("publish {\"page\":\"home\"} 0.5", "update {\"page\":\"home\"} 1.0"), screen.got);
        assertEquals(Arrays.asList("update {\"page\":\"home\"} 1.0"), ads.got);
        assertNull(store.json);

        // cleared state: the same state is news again
        queue.enqueue(new ValidatedTrackingTask(store, keys("readme.ads"), state, 3.0));
        drain(queue);
        assertEquals("update {\"page\":\"home\"} 3.0", ads.got.get(1));
        // The validated task stores the state it delivered, so the store holds an equal object
        // again.
        assertEquals(state, store.json);
    }

    @Test
    public void nextTaskStartsOnlyAfterThePreviousDelivered() throws Exception {
        Log log = tracker("order");
        TaskQueue queue = new TaskQueue();
        TrackingTask first = new TrackingTask(new Store(), keys("order"), new JSONObject().put("n", 1), 1);
        TrackingTask second = new TrackingTask(new Store(), keys("order"), new JSONObject().put("n", 2), 1);
        queue.enqueue(first);
        queue.enqueue(second);

        // AsyncTask.get waits only for the first task's background work. Its delivery still sits
        // on the paused main looper, so the second task must still be PENDING and nothing is
        // logged yet.
        first.get(); // background done, delivery still waiting on the main looper
        assertEquals(AsyncTask.Status.PENDING, second.getStatus());
        assertEquals(0, log.got.size());

        drain(queue);
        assertEquals(Arrays.asList("publish {\"n\":1} 1.0", "publish {\"n\":2} 1.0"), log.got);
    }

    /** RequestChecker through its caller: only a state differing in keys or values is updated. */
    @Test
    public void validatedTaskSkipsOnlyAnEqualState() throws Exception {
        Log log = tracker("state");
        Store store = new Store();
        TaskQueue queue = new TaskQueue();
        String[] states = {
            "{\"a\":1,\"n\":{\"x\":[1,2]}}",
            "{\"n\":{\"x\":[1,2]},\"a\":1.0}", // same keys and values
            "{\"a\":1,\"n\":{\"x\":[2,1]}}",
            "{\"a\":1}",
            "{\"a\":1,\"b\":1}",
            "{\"a\":1,\"c\":1}",
            "{\"a\":\"1\",\"c\":1}",
        };
        for (String s : states) {
            queue.enqueue(new ValidatedTrackingTask(store, keys("state"), new JSONObject(s), 1));
        }
        drain(queue);

        // Seven states give six updates. Only the second is skipped, because 1 and 1.0 match as
        // numbers and key order does not count. A reordered array, fewer keys, an extra key, a
        // renamed key and a string in place of a number all differ.
        assertEquals(6, log.got.size());
        // The last update carries the string-valued state, showing that the string "1" and the
        // number 1 never match.
        assertEquals("update {\"a\":\"1\",\"c\":1} 1.0", log.got.get(5));
    }
}
