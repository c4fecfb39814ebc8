// Join: the compiled-form name Z1.N_2 is androidx.media3.common.Player.
package Z1

typealias N_2 = androidx.media3.common.Player
