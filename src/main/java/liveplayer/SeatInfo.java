package liveplayer;

/**
 * The RTC engine's statistics module as RtcModules holds it; nothing reads its contents.
 */
public class SeatInfo {
}
