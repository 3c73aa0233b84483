package app.overlay;

/**
 * Immutable pair of integer coordinates with value equality, so two instances with the same x and
 * y are equal and hash alike.
 */
public final class CursorPosition {
    public final int x;
    public final int y;

    public CursorPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorPosition)) {
            return false;
        }
        CursorPosition cursorPosition = (CursorPosition) obj;
        return this.x == cursorPosition.x && this.y == cursorPosition.y;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * x + y. For example, (2, 3) gives 65.
        return Integer.hashCode(this.y) + (Integer.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "CursorPosition(x=" + this.x + ", y=" + this.y + ")";
    }
}
