/* Stand-in for the game's native Cocos2d-x library (not rebuilt): empty, so that it loads. */
