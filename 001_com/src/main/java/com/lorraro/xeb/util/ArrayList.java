/*
 * Keeps a growable array of distinct, non-null objects in insertion order, where "same" means the
 * same reference. When the array is full, a write grows it by a percentage of its length. Removals
 * shift later elements left, so slots 0 to size-1 stay filled and vacated slots are nulled.
 * indexOf is the one lookup that contains, remove(Object) and every add method use to reject
 * duplicates, so each add costs a linear scan.
 */
package com.lorraro.xeb.util;

public class ArrayList {
	protected Object objectArray[];
	public int size = 0;
	/**
	 * Percent of the current capacity added when the array is full; the default 50 turns capacity
	 * 10 into 15.
	 */
	private int growth = 50;
	
	public ArrayList() {
		objectArray = new Object[10];
	}
	
	public ArrayList(int initSize) {
		if (initSize < 1)
			initSize = 1;
		objectArray = new Object[initSize];
	}
	
	/**
	 * increase replaces the growth percentage; if the computed step rounds below 1, the array
	 * still grows by one slot.
	 */
	public ArrayList(int initSize, int increase) {
		if (initSize < 1)
			initSize = 1;
		objectArray = new Object[initSize];		
		growth = increase;
	}
	
	public void add(Object item) {
		if (item == null || contains(item))
			return;
		if (size == objectArray.length)
			increaseCapacity();
		objectArray[size++] = item;
	}
	
	/**
	 * Grows once to exactly size plus item.length before copying, even if some entries are then
	 * skipped as null or duplicates. Duplicates within item itself are also skipped, because each
	 * copied element is already visible to contains.
	 */
	public void addAll(Object item[]) {
		if (objectArray.length < size + item.length)
			this.increaseCapacity(size + item.length - objectArray.length);
		
		for (int i=0; i<item.length; i++) {
			if (item[i] == null || contains(item[i]))
				continue;
			objectArray[size++] = item[i];
		}
	}
	
	/**
	 * Out-of-range indexes are clamped rather than rejected, so -3 inserts at the front and size+5
	 * appends.
	 */
	public void add(int index, Object item) {
		if (item == null || contains(item))
			return;
		if (index < 0)
			index = 0;
		if (index > size)
			index = size;
		if (size == objectArray.length)
			increaseCapacity();		
		if (index < size)
			System.arraycopy(objectArray, index, objectArray, index+1, size-index);
		objectArray[index] = item;
		size++;
	}
	
	public void clear() {
		for (int i=0; i<size; i++) 
			objectArray[i] = null;
		size = 0;
	}
	
	public boolean contains(Object item) {		
		return indexOf(item) > -1;
	}	
	
	public void remove(Object item) {
		int index = indexOf(item);
		if (index <= -1)
			return;
		remove(index);
	}
	
	public void reverse() {
	}
	
	public int indexOf(Object item) {
		if (item == null || size < 1)
			return -1;
		for (int i=0; i<size; i++) {
			// Compares by identity, so an equal but distinct object counts as absent.
			if (objectArray[i] == item)
				return i;
		}
		return -1;
	}
	
	public boolean isEmpty() {
		return size == 0;
	}
	
	public Object remove(int index) {
		if (size < 1 || index < 0 || index >= size)
			return null;
		Object temp = objectArray[index];
		objectArray[index] = null;		
		size--;
		// Example: with size 3, removing index 0 leaves size 2, copies two elements down and nulls
		// slot 2.
		if (index < size) {			
			System.arraycopy(objectArray, index+1, objectArray, index, size-index);
			objectArray[size] = null;
		}
		return temp;
	}
	
	public int size() {
		return size;
	}
	
	public Object get(int index) {
		if (size < 1 || index < 0 || index >= size)
			return null;
		return objectArray[index];
	}
	
	public Object getLast() {
		return objectArray[size-1];
	}
	
	public void set(int index, Object item) {
		if (size < 1 || index < 0 || index >= size)
			return;
		// Setting null deletes the slot and shifts later elements down, shrinking size, because
		// the list never holds null.
		if (item == null) {			
			remove(index);
		} else
			objectArray[index] = item;
	}
	
	private void increaseCapacity(int ic) {
		Object temp[] = new Object[objectArray.length + ic];
		System.arraycopy(objectArray, 0, temp, 0, size);
		objectArray = temp;
	}
	
	private void increaseCapacity() {
		// Capacity 1 gives 1*50/100 = 0, hence the floor of one slot.
		int ic = objectArray.length * growth / 100;
		if (ic < 1)
			ic = 1;		
		this.increaseCapacity(ic);
	}
	
	public void trimToSize() {
		Object temp[] = new Object[size];
		System.arraycopy(objectArray, 0, temp, 0, size);
		objectArray =  temp;
	}
	
	public Object[] toArray() {
		Object temp[] = new Object[size];
		System.arraycopy(objectArray, 0, temp, 0, size);		
		return temp;
	}
	
	public Object[] toArray(int index, int len) {
		if (len > size)
			return toArray();
		Object temp[] = new Object[len];		
		System.arraycopy(objectArray, index, temp, 0, len);		
		return temp;
	}
	
	/**
	 * Slots of array past size keep whatever they held before.
	 */
	public Object[] toArray(Object array[]) {
		if (array.length < size) {
			throw new ArrayStoreException();
		}
		System.arraycopy(objectArray, 0, array, 0, size);
		return array;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("ArrayList:[ ");
		result.append(" ]");
		return result.toString();
	}
}
