// Stand-in for Minecraft's TagKey: a tag's name.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}
