// Stand-in for Forge's ForgeConfigSpec: values hold their default until set. No file loading.
package net.minecraftforge.common;

public final class ForgeConfigSpec {
    public static final class Builder {
        public Builder push(String section) { return this; }

        public Builder pop() { return this; }

        public Builder comment(String comment) { return this; }

        /**
         * Key, min and max are ignored, so a value outside the range is kept; Forge corrects
         * out-of-range values when the config loads.
         */
        public IntValue defineInRange(String key, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public BooleanValue define(String key, boolean defaultValue) { return new BooleanValue(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            value = defaultValue;
        }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }
}
