package com.tencent.ixladex.route.fastentry;

public enum QMapStateSelectPoint$QMapStateSelectPointFrom {
        SEARCH(0), SETTING(1), TRAFFIC(2)
        ;
        private int value;
        QMapStateSelectPoint$QMapStateSelectPointFrom(int value) { this.value = value; }
        /**
         * Returns the numeric code rather than the constant name, e.g. SETTING gives "1".
         */
        @Override
        public String toString() {
                return String.valueOf(value);
        }
}
