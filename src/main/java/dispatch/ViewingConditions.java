/*
 * Computes CAM16-style viewing-condition parameters once, at class load, from a D65 white point
 * and a mid-gray adapting luminance, and exposes them as DEFAULT. The static block derives each
 * value step by step and hands all ten to the constructor. The constructor stores them unchanged,
 * including the rgbD array reference.
 */
package dispatch;

public final class ViewingConditions
{
	public static final ViewingConditions DEFAULT;
	public final float aw;
	public final float fl;
	public final float flRoot;
	public final float n;
	public final float nbb;
	public final float nc;
	public final float ncb;
	public final float rgbD[];
	public final float surround;
	public final float z;

	public ViewingConditions(float n, float aw, float nbb, float ncb, 
			float surround, float nc, float rgbD[], float fl, float flRoot, float z)
	{
		this.n = n;
		this.aw = aw;
		this.nbb = nbb;
		this.ncb = ncb;
		this.surround = surround;
		this.nc = nc;
		this.rgbD = rgbD;
		this.fl = fl;
		this.flRoot = flRoot;
		this.z = z;
	}

	static 
	{
		float whitePoint[] = CamMath.whitePointD65;
		// 63.66197723675813 is 200 / PI
		float adaptingLuminance = (float)(CamMath.midGrayY() * 63.66197723675813 / 100.0);
		float matrix[][] = CamMath.xyzToCam16Rgb;
		float wx = whitePoint[0];
		float wy = whitePoint[1];
		float wz = whitePoint[2];
		float rW = matrix[0][0] * wx + matrix[0][1] * wy + matrix[0][2] * wz;
		float gW = matrix[1][0] * wx + matrix[1][1] * wy + matrix[1][2] * wz;
		float bW = matrix[2][0] * wx + matrix[2][1] * wy + matrix[2][2] * wz;
		// The tested value is the constant 1.0, so surround is always 0.69.
		float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
		float degree = (1.0F - (float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
		// Degree of adaptation is clamped to the range 0 to 1.
		if (degree > 1.0)
		{
			degree = 1.0F;
		} else if (degree < 0.0)
		{
			degree = 0.0F;
		}
		// Per-channel discount: with degree 1 each entry is 100 divided by the white's channel
		// response, and with degree 0 each entry is 1.
		float rgbD[] = {
				100.0F / rW * degree + 1.0F - degree,
				100.0F / gW * degree + 1.0F - degree,
				100.0F / bW * degree + 1.0F - degree};
		// Luminance-level adaptation: k4 weights the adapting luminance itself, and 1 - k4 weights
		// the cube-root term.
		float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
		float k4 = k * k * k * k;
		float k4F = 1.0F - k4;
		float fl = 0.1F * k4F * k4F * (float)Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
		float n = CamMath.midGrayY() / whitePoint[1];
		float z = (float)Math.sqrt(n) + 1.48F;
		float nbb = 0.725F / (float)Math.pow(n, 0.2);
		float rgbAFactors[] = {
				(float)Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
				(float)Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
				(float)Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)};
		float rFactor = rgbAFactors[0];
		float gFactor = rgbAFactors[1];
		float bFactor = rgbAFactors[2];
		float rgbA[] = {
				rFactor * 400.0F / (rFactor + 27.13F),
				gFactor * 400.0F / (gFactor + 27.13F),
				400.0F * bFactor / (bFactor + 27.13F)};
		float aw = (rgbA[0] * 2.0F + rgbA[1] + rgbA[2] * 0.05F) * nbb;
		// nc is fixed at 1.0 and ncb takes the same value as nbb.
		DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surround, 1.0F, rgbD, fl,
				(float)Math.pow(fl, 0.25), z);
	}

}
