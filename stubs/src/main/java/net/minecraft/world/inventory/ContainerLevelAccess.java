// Stand-in for Minecraft's ContainerLevelAccess: NULL on the client, where nothing runs.
package net.minecraft.world.inventory;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return otherwise; }
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return function.apply(level, pos); }
        };
    }

    <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise);

    default void execute(BiConsumer<Level, BlockPos> action) {
        evaluate((level, pos) -> {
            action.accept(level, pos);
            return null;
        }, null);
    }
}
