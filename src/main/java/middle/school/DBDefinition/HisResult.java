/*
 * Holds one quiz history entry: the time recorded, time used, result text and user name, all as
 * strings. Equality and hashing cover all four fields, with nulls allowed, so equal entries
 * collapse into one in hash-based collections.
 */
package middle.school.DBDefinition;

public class HisResult {

	/**
	 * The fields are public and mutable; changing one after the object is put in a hash set or map
	 * changes its hash code.
	 */
	public String curTime;
	public String useTime;
	public String hisResult;
	public String name;
	
	/**
	 * The Name parameter fills the name field.
	 */
	public HisResult(final String curTime,String useTime,String hisResult,String Name){
		this.curTime = curTime;
		this.useTime = useTime;
		this.hisResult = hisResult;
		this.name = Name;
	}
	
	
	@Override
	public String toString() {
		return "HisResult [curTime=" + curTime + ", useTime=" + useTime
				+ ", hisResult=" + hisResult + ", name=" + name + "]";
	}

	@Override
	public int hashCode() {
		// Combines the four fields with the multiplier 31, a null field counting as 0; it must use
		// the same fields as equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((curTime == null) ? 0 : curTime.hashCode());
		result = prime * result
				+ ((hisResult == null) ? 0 : hisResult.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((useTime == null) ? 0 : useTime.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals a HisResult.
		if (getClass() != obj.getClass())
			return false;
		HisResult other = (HisResult) obj;
		if (curTime == null) {
			if (other.curTime != null)
				return false;
		} else if (!curTime.equals(other.curTime))
			return false;
		if (hisResult == null) {
			if (other.hisResult != null)
				return false;
		} else if (!hisResult.equals(other.hisResult))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (useTime == null) {
			if (other.useTime != null)
				return false;
		} else if (!useTime.equals(other.useTime))
			return false;
		return true;
	}


	public String getCurTime(){
		return this.curTime;
	}
	
	public String getUseTime(){
		return this.useTime;
	}
	
	public String getHisResult(){
		return this.hisResult;
	}
	
	public String getName(){
		return this.name;
	}
}
