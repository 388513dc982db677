/*
 * Holds an owner object, a millisecond value and a kind code, and implements several callback
 * interfaces whose methods each cast the owner to a different type, so an instance suits only the
 * methods that match its owner. apply works on a supplied SQLiteDatabase: kind 3 treats the owner
 * as an EventStore and purges older events, while other kinds treat it as a TransportTarget and
 * store its next request time. attach hands a SessionUpdate to an InterstitialState owner.
 */
package app.color;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.cc;

import concurrent.CompleterResolver;
import concurrent.ResultCompleter;
import dispatch.Dispatchable;
import mapping.PriorityMapping;
import notify.ListenerEvent;
import observer.Observer;
import receiver.Receiver;
import store.CursorHandler;
import store.EventStore;
import store.StoreFunction;
import target.TransportTarget;
import transport.EventFormat;
import transport.Priority;

public final class StorageCallback implements CompleterResolver, ListenerEvent, cc.a_2, StoreFunction, Dispatchable {
    public final Object owner;
    public final long timeMs;
    public final int kind;

    /**
     * Kind 4 is handled by the default branch of apply, the transport context upsert.
     */
    public StorageCallback(long timeMs, TransportTarget transportTarget) {
        this.kind = 4;
        this.timeMs = timeMs;
        this.owner = transportTarget;
    }

    @Override
    public final void a(Object obj) {
        com.applovin.impl.r0_2.k0((com.applovin.impl.s0_2.a_2) this.owner, this.timeMs, (com.applovin.impl.s0_2) obj);
    }

    @Override
    public final Object apply(Object obj) {
        String[] args;
        switch (this.kind) {
            case 3:
                EventStore store = (EventStore) this.owner;
                long cutoffMs = this.timeMs;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                EventFormat format = EventStore.DEFAULT_FORMAT;
                args = new String[]{String.valueOf(cutoffMs)};
                // Counts per transport, then deletes, binding the same args so both statements
                // cover the same rows: with cutoff 1000, a row at 999 is counted and deleted,
                // while a row at 1000 is kept. The result is the deleted row count.
                EventStore.readCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CursorHandler(store, 1));
                return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
            default:
                TransportTarget transportTarget = (TransportTarget) this.owner;
                long nextRequestMs = this.timeMs;
                SQLiteDatabase database2 = (SQLiteDatabase) obj;
                EventFormat format2 = EventStore.DEFAULT_FORMAT;
                ContentValues contentValues = new ContentValues();
                contentValues.put("next_request_ms", Long.valueOf(nextRequestMs));
                args = new String[2];
                args[0] = transportTarget.backendName;
                Priority priority = transportTarget.priority;
                args[1] = String.valueOf(PriorityMapping.toValue(priority));
                // Updates first and inserts only when no row matched the backend name and numeric
                // priority, keeping one row per pair.
                if (database2.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", args) < 1) {
                    contentValues.put("backend_name", transportTarget.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(priority)));
                    database2.insert("transport_contexts", null, contentValues);
                }
                return null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only cast the argument, which throws ClassCastException when obj has
        // another type.
        switch (this.kind) {
            case 1:
                Observer observer = (Observer) obj;
                return;
            default:
                Receiver handler = (Receiver) obj;
                return;
        }
    }

    @Override
    public final Object attach(ResultCompleter completer) {
        InterstitialState interstitialState = (InterstitialState) this.owner;
        SessionUpdate update = new SessionUpdate(this.timeMs, completer);
        interstitialState.handleListener(update);
        // The tag embeds the time, e.g. 42 gives waitForSessionUpdateId:42.
        return "waitForSessionUpdateId:" + this.timeMs;
    }

    public StorageCallback(Object owner, long timeMs, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timeMs = timeMs;
    }
}
