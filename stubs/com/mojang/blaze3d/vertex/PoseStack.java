// Stand-in for Minecraft's PoseStack: a stack of translations and scales, so a draw knows where it lands.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {x, y, z, scaleX, scaleY, scaleZ}. */
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[] {0, 0, 0, 1, 1, 1});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        m_85837_(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        double[] pose = poses.peek();
        pose[0] += x * pose[3];
        pose[1] += y * pose[4];
        pose[2] += z * pose[5];
    }

    public void m_85841_(float x, float y, float z) {
        double[] pose = poses.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    public double[] last() {
        return poses.peek();
    }
}
