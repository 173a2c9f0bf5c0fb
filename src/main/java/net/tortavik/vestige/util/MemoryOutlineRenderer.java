package net.tortavik.vestige.util;

import net.minecraft.class_2394;
import net.minecraft.class_3218;

/**
 * Shared particle-outline helpers that draw bodies, held items and blocks as outlines of
 * plain dust particles spawned in the server world.
 */
public final class MemoryOutlineRenderer {
	private MemoryOutlineRenderer() {}

	/** Figures taller than this height/width ratio get the biped outline; everything else
	 *  gets the quadruped outline. */
	private static final double BIPED_RATIO_THRESHOLD = 1.75;

	public static void spawnBodyOutline(class_3218 world, class_2394 particle,
	                                    double cx, double feetY, double cz, float width, float height) {
		// Small hitboxes fall back to the simple box.
		if (height <= 0.6f || width <= 0.15f) {
			drawBoxOutline(world, particle, cx - width / 2, feetY, cz - width / 2,
					cx + width / 2, feetY + height, cz + width / 2, 0.22);
			return;
		}
		// The early return leaves width above 0.15, so this never divides by zero; e.g. 0.6 wide
		// and 1.8 tall gives 3.0, a biped.
		double ratio = (double) height / width;
		// A ratio of exactly 1.75 still gets the quadruped outline.
		if (ratio > BIPED_RATIO_THRESHOLD) {
			spawnBiped(world, particle, cx, feetY, cz, width, height);
		} else {
			spawnQuadruped(world, particle, cx, feetY, cz, width, height);
		}
	}

	public static void spawnHeldItemOutline(class_3218 world, class_2394 particle,
	                                        double x, double y, double z, float size) {
		// Sizes under 0.16 are raised to 0.16, then halved into the half-extent; size 0.5 gives a
		// diamond 0.5 across.
		double h = Math.max(size, 0.16f) * 0.5;
		double step = 0.06;
		// Two diamonds in perpendicular planes share the top and bottom points, so the shape reads
		// from any side.
		drawDiamond(world, particle, x, y, z, h, step, true);
		drawDiamond(world, particle, x, y, z, h, step, false);
	}

	public static void spawnBlockOutline(class_3218 world, class_2394 particle,
	                                     double cx, double baseY, double cz, float size) {
		drawBoxOutline(world, particle, cx - size / 2, baseY, cz - size / 2,
				cx + size / 2, baseY + size, cz + size / 2, 0.22);
	}

	/** Head, torso, two arms and two legs, proportioned off the width and height rather than
	 *  fixed per-entity ratios. */
	private static void spawnBiped(class_3218 world, class_2394 particle,
	                               double cx, double feetY, double cz, float width, float height) {
		double w = width;
		double h = height;
		// With height 1.8, the legs end at 0.864 and the torso at 1.44, leaving 0.36 for the head.
		double legTop = feetY + h * 0.48;
		double torsoTop = feetY + h * 0.80;
		double headTop = feetY + h;
		double halfDepth = w * 0.5;

		// Legs (two)
		double legHalfW = w * 0.14;
		double legOffset = w * 0.26;
		drawBoxOutline(world, particle, cx + legOffset - legHalfW, feetY, cz - halfDepth / 2,
				cx + legOffset + legHalfW, legTop, cz + halfDepth / 2, 0.20);
		drawBoxOutline(world, particle, cx - legOffset - legHalfW, feetY, cz - halfDepth / 2,
				cx - legOffset + legHalfW, legTop, cz + halfDepth / 2, 0.20);

		// Torso
		double torsoHalfW = w * 0.34;
		drawBoxOutline(world, particle, cx - torsoHalfW, legTop, cz - halfDepth / 2,
				cx + torsoHalfW, torsoTop, cz + halfDepth / 2, 0.22);

		// Arms (two) — set slightly out from the torso sides so they read as arms, not just torso width
		double armHalfW = w * 0.07;
		// With width 0.6, the arm centres sit 0.282 out and their outer faces at 0.324, slightly
		// past the 0.3 half-width.
		double armOffset = torsoHalfW + armHalfW + w * 0.06;
		// Arms start below legTop, so they hang alongside the upper legs.
		double armBottom = feetY + h * 0.30;
		double armDepth = halfDepth * 0.7;
		drawBoxOutline(world, particle, cx + armOffset - armHalfW, armBottom, cz - armDepth / 2,
				cx + armOffset + armHalfW, torsoTop, cz + armDepth / 2, 0.20);
		drawBoxOutline(world, particle, cx - armOffset - armHalfW, armBottom, cz - armDepth / 2,
				cx - armOffset + armHalfW, torsoTop, cz + armDepth / 2, 0.20);

		// Head
		double headW = w * 0.26;
		// For positive widths, 0.26w is under 0.85 × 0.34w = 0.289w, so the cap only acts if those
		// factors change.
		double headHalfW = Math.min(headW, torsoHalfW * 0.85);
		drawBoxOutline(world, particle, cx - headHalfW, torsoTop, cz - headHalfW,
				cx + headHalfW, headTop, cz + headHalfW, 0.18);
	}

	/** Body + four legs + suggested head stub, for anything that doesn't pass
	 *  BIPED_RATIO_THRESHOLD. */
	private static void spawnQuadruped(class_3218 world, class_2394 particle,
	                                   double cx, double feetY, double cz, float width, float height) {
		double w = width;
		double h = height;
		double legTop = feetY + h * 0.42;
		double bodyTop = feetY + h;
		double bodyHalfW = w / 2;

		// Four short legs at the corners.
		double legHalfW = w * 0.10;
		// Leg outer faces at 0.31w + 0.10w = 0.41w line up with the body sides at bhw = 0.82 ×
		// 0.5w.
		double legOffsetX = bodyHalfW * 0.62;
		double legOffsetZ = bodyHalfW * 0.62;
		drawBoxOutline(world, particle, cx + legOffsetX - legHalfW, feetY, cz + legOffsetZ - legHalfW,
				cx + legOffsetX + legHalfW, legTop, cz + legOffsetZ + legHalfW, 0.18);
		drawBoxOutline(world, particle, cx + legOffsetX - legHalfW, feetY, cz - legOffsetZ - legHalfW,
				cx + legOffsetX + legHalfW, legTop, cz - legOffsetZ + legHalfW, 0.18);
		drawBoxOutline(world, particle, cx - legOffsetX - legHalfW, feetY, cz + legOffsetZ - legHalfW,
				cx - legOffsetX + legHalfW, legTop, cz + legOffsetZ + legHalfW, 0.18);
		drawBoxOutline(world, particle, cx - legOffsetX - legHalfW, feetY, cz - legOffsetZ - legHalfW,
				cx - legOffsetX + legHalfW, legTop, cz - legOffsetZ + legHalfW, 0.18);

		// Body
		double bhw = bodyHalfW * 0.82;
		drawBoxOutline(world, particle, cx - bhw, legTop, cz - bhw,
				cx + bhw, bodyTop, cz + bhw, 0.22);

		// Head stub slightly in front, on the +Z side.
		double headSize = w * 0.20;
		// headSize is a half-extent, so the head box reaches 0.4 × headSize back into the body
		// front.
		double headCenterZ = cz + bhw + headSize * 0.6;
		double headBottom = legTop + (bodyTop - legTop) * 0.35;
		// The head pokes 10% of the height above the body top.
		double headTop = bodyTop + h * 0.10;
		drawBoxOutline(world, particle, cx - headSize, headBottom, headCenterZ - headSize,
				cx + headSize, headTop, headCenterZ + headSize, 0.16);
	}

	/** Axis-aligned diamond (four edges) centered at (cx,cy,cz) — spanX picks the X-Y plane
	 *  vs. the Y-Z plane. */
	private static void drawDiamond(class_3218 world, class_2394 particle,
	                                double cx, double cy, double cz, double h, double step, boolean spanX) {
		double topX = cx, topY = cy + h, topZ = cz;
		double botX = cx, botY = cy - h, botZ = cz;
		// Horizontal extent: X for the X-Y plane, Z for the Y-Z plane.
		double asideAX = spanX ? cx + h : cx, asideAZ = spanX ? cz : cz + h;
		double asideBX = spanX ? cx - h : cx, asideBZ = spanX ? cz : cz - h;

		drawLine(world, particle, topX, topY, topZ, asideAX, cy, asideAZ, step);
		drawLine(world, particle, asideAX, cy, asideAZ, botX, botY, botZ, step);
		drawLine(world, particle, botX, botY, botZ, asideBX, cy, asideBZ, step);
		drawLine(world, particle, asideBX, cy, asideBZ, topX, topY, topZ, step);
	}

	/** Dust particles along a segment from (x1,y1,z1) to (x2,y2,z2). */
	private static void drawLine(class_3218 world, class_2394 particle,
	                             double x1, double y1, double z1, double x2, double y2, double z2, double step) {
		double dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// At least one step, and both endpoints are drawn; a 0.3 segment at step 0.06 gives 6
		// particles, and a zero-length one gives 2 at the same point.
		int steps = Math.max(1, (int) Math.round(len / step));
		for (int i = 0; i <= steps; i++) {
			double t = (double) i / steps;
			spawnDust(world, particle, x1 + dx * t, y1 + dy * t, z1 + dz * t);
		}
	}

	/** Dust particles along the 12 edges of a box — the vertical edges, then the X edges,
	 *  then the Z edges, one particle per {@code step} units. */
	private static void drawBoxOutline(class_3218 world, class_2394 particle,
	                                   double minX, double minY, double minZ, double maxX, double maxY, double maxZ, double step) {
		// Rows advance by repeated addition from the minimum, so the far faces land on the last
		// multiple of step not past the maximum; a 1.0 edge at step 0.22 stops at 0.88. Corners
		// are drawn by all three loops. A minimum above its maximum draws nothing along that axis.
		for (double y = minY; y <= maxY; y += step) {
			spawnDust(world, particle, minX, y, minZ);
			spawnDust(world, particle, minX, y, maxZ);
			spawnDust(world, particle, maxX, y, minZ);
			spawnDust(world, particle, maxX, y, maxZ);
		}
		for (double x = minX; x <= maxX; x += step) {
			spawnDust(world, particle, x, minY, minZ);
			spawnDust(world, particle, x, minY, maxZ);
			spawnDust(world, particle, x, maxY, minZ);
			spawnDust(world, particle, x, maxY, maxZ);
		}
		for (double z = minZ; z <= maxZ; z += step) {
			spawnDust(world, particle, minX, minY, z);
			spawnDust(world, particle, maxX, minY, z);
			spawnDust(world, particle, minX, maxY, z);
			spawnDust(world, particle, maxX, maxY, z);
		}
	}

	private static void spawnDust(class_3218 world, class_2394 particle, double x, double y, double z) {
		world.method_14199(particle, x, y, z, 1, 0, 0, 0, 0);
	}
}
