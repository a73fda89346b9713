package com.melrimex.chat.melrimex.ui.mine

import java.util.HashSet

class Number {
    // Moves the first occurrence of each value to the front in order and returns those values
    fun hashSetReduce(numbs: IntArray): IntArray {
        // An empty input gives an empty array.
        if (numbs.size == 0) {
            return intArrayOf()
        }
        var set: HashSet<Int> = HashSet()
        var slow = 0
        var fast = 0
        while (fast < numbs.size) {
            if (set.add(numbs[fast])) {
                // The input array is changed in place. [3,1,3,2] becomes [3,1,2,2] and [3,1,2] is
                // returned.
                numbs[slow++] = numbs[fast]
            }
            fast++
        }
        return IntArray(slow) { i -> numbs[i] }
    }
}
