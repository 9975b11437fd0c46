/* Stand-in for the dueeeke video player library (dkplayer): the player's options. */
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public boolean isCache;
    public boolean addToPlayerManager;
    public boolean autoRotate;
    public boolean isLooping;

    public static class Builder {
        private final PlayerConfig config = new PlayerConfig();

        public Builder enableCache() {
            config.isCache = true;
            return this;
        }

        public Builder addToPlayerManager() {
            config.addToPlayerManager = true;
            return this;
        }

        public Builder autoRotate() {
            config.autoRotate = true;
            return this;
        }

        public Builder setLooping() {
            config.isLooping = true;
            return this;
        }

        /**
         * This returns the builder's single instance, so later builder calls still change an
         * already built config.
         */
        public PlayerConfig build() {
            return config;
        }
    }
}
