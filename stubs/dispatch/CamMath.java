// Stand-in for material-color-utilities' CamUtils: the CIE constants the CAM16 viewing conditions are derived from.
package dispatch;

public final class CamMath
{
	// D65 white point in XYZ, Y scaled to 100.
	public static final float whitePointD65[] = {95.047F, 100.0F, 108.883F};

	public static final float xyzToCam16Rgb[][] = {
			{0.401288F, 0.650173F, -0.051461F},
			{-0.250268F, 1.204414F, 0.045854F},
			{-0.002079F, 0.048952F, 0.953127F}};

	// Y of the L* 50 mid gray, from the inverse of the CIE L* function.
	public static float midGrayY()
	{
		double ft = (50.0 + 16.0) / 116.0;
		double ft3 = ft * ft * ft;
		double linear = ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0);
		return (float)(linear * 100.0);
	}
}
