package com.tencent.ixladex.route.fastentry;

public final class QMapStateSelectPoint$BackRunnerFactory {
        public static final int DEFAULT_RUNNNER = 100;
        public static final int POI_SEARCH_RUNNNER = 101;
        public static final int POI_SEARCH_FINISH_RUNNNER = 102;

        /**
         * Maps a runner code to its back action; DEFAULT_RUNNNER and any unrecognised code both
         * give CompanyHomeBackAction, so the result is never null.
         */
        public static QMapStateSelectPoint$BackRunner create(int stackPop) {
                QMapStateSelectPoint$BackRunner runner;
                switch (stackPop) {
                case POI_SEARCH_FINISH_RUNNNER:
                        runner = new SelectPointBackAction();
                        break;
                case POI_SEARCH_RUNNNER:
                        runner = new MenuCheckBackAction();
                        break;
                case DEFAULT_RUNNNER:
                default:
                        runner = new CompanyHomeBackAction();
                }
                return runner;
        }
}
