package listenable;

import java.util.concurrent.CompletableFuture;

/** The project's future that can be listened to. */
public class AsyncResult extends CompletableFuture<Object> {
}
