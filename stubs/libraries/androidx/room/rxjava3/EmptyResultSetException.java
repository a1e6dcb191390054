// Stand-in for androidx.room:room-rxjava3 (EmptyResultSetException), which no registry here serves:
// the error a Room Single gives when its query found no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
