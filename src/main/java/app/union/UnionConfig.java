/*
 * Immutable game id and screen orientation for the login flow, created through its Builder. Values
 * not set on the builder stay null and 0, as in the default config that UnionLoginHelper uses when
 * none is given.
 */
package app.union;

public class UnionConfig {

    private UnionConfig(Builder builder) {
        this.gameId = builder.gameId;
        this.orientation = builder.orientation;
    }

    private String gameId;
    private int orientation;

    public String getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        public String gameId;

        public int orientation;

        public UnionConfig build() {
            return new UnionConfig(this);
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

    }
}
