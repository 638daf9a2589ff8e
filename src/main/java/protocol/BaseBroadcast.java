package protocol;

/** app.protocol.BitReader under the name FrmSetting_AirConditioning imports. */
public abstract class BaseBroadcast extends app.protocol.BitReader {
}
